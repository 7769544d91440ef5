/*
 * Hooks the mod's client rendering into startup events on the mod event bus, on the client side
 * only. The first handler registers two model layer definitions. The second binds each of the four
 * mod entity types to its renderer constructor. The third edits existing renderers: it wraps the
 * Warden's pre-existing layers so they vanish once Evolution reports the entity evolved, then adds
 * a growth layer and five tier layers, and it gives every player skin renderer an armor glow
 * layer.
 */
package com.example.echogolem.client;

import com.example.echogolem.evolution.Evolution;
import com.example.echogolem.registry.ModEntities;
import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.WardenModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "echogolem", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(EchoGolemModel.LAYER_LOCATION, EchoGolemModel::createBodyLayer);
        event.registerLayerDefinition(IronCrabSculkModel.LAYER_LOCATION, IronCrabSculkModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.ECHO_GOLEM.get(), EchoGolemRenderer::new);
        event.registerEntityRenderer(ModEntities.IRON_CRAB_SCULK.get(), IronCrabSculkRenderer::new);
        event.registerEntityRenderer(ModEntities.BONE_SPIKE.get(), BoneSpikeRenderer::new);
        event.registerEntityRenderer(ModEntities.SCULK_ORB.get(), SculkOrbRenderer::new);
    }

    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        // Warden: hide the vanilla layers once evolved and add the growth and glow layers.
        LivingEntityRenderer<Warden, WardenModel<Warden>> warden =
                event.getRenderer(EntityType.f_217015_);
        if (warden != null) {
            // This must run before the layers below are added, because it wraps only what is
            // already on the renderer. The growth and tier layers therefore stay visible on
            // evolved Wardens while the older layers are hidden.
            gateVanillaLayers(warden);
            // Growth overlay drawn on the Warden's root part.
            warden.m_115326_(new EvolvedGrowthLayer<>(warden, WardenModel::m_142109_,
                    EvolvedGrowthLayer.warden()));
            // Five texture names under textures/entity/warden/, each of which becomes one overlay
            // layer, added in this order.
            String[] tiers = {
                    "warden_bioluminescent_layer", "warden_pulsating_spots_1",
                    "warden_pulsating_spots_2", "warden_tendrils", "warden_heart"
            };
            // Every tier gets the same two float arrays, the same false flag and two predicates
            // that accept any Warden. The tiers differ only in their overlay texture and, for i ==
            // 0, the added base skin.
            for (int i = 0; i < tiers.length; i++) {
                // Only the first layer also draws the base warden skin.
                warden.m_115326_(new EvolvedLayer<>(warden,
                        i == 0 ? new ResourceLocation("textures/entity/warden/warden.png") : null,
                        false,
                        new float[] { 0.45f, 0.2f, 0.75f, 1.0f },
                        new ResourceLocation("textures/entity/warden/" + tiers[i] + ".png"),
                        new float[] { 0.8f, 0.3f, 1.0f },
                        w -> true,
                        w -> true));
            }
        }

        // Add the infected armor glow layer to every player skin renderer.
        EntityModelSet models = event.getEntityModels();
        // getSkins yields skin names, and a name with no renderer is skipped instead of failing.
        for (String skin : event.getSkins()) {
            PlayerRenderer renderer = event.getSkin(skin);
            if (renderer != null) {
                renderer.m_115326_(new InfectedArmorGlowLayer(renderer, models));
            }
        }
    }

    /**
     * Wraps every layer already on the renderer in a {@link GatedLayer}, found by reflection as the
     * first {@link List} field of {@link LivingEntityRenderer}.
     */
    private static void gateVanillaLayers(LivingEntityRenderer<?, ?> renderer) {
        try {
            // Acts on the first declared field whose type is a List and treats it as the layer
            // list. If there is no such field, the method does nothing.
            for (Field f : LivingEntityRenderer.class.getDeclaredFields()) {
                if (!List.class.isAssignableFrom(f.getType())) continue;
                f.setAccessible(true);
                List<RenderLayer<?, ?>> layers = (List<RenderLayer<?, ?>>) f.get(renderer);
                // The copy is taken before clearing so the wrappers are built from the original
                // layers. The renderer keeps its own list object, which now holds one wrapper per
                // original layer in the same order.
                List<RenderLayer<?, ?>> kept = new ArrayList<>(layers);
                layers.clear();
                for (RenderLayer<?, ?> layer : kept) {
                    layers.add(new GatedLayer(renderer, layer));
                }
                // Returning here leaves any later List field untouched.
                return;
            }
        } catch (ReflectiveOperationException ignored) {
            // Reflection failed; leave the layers untouched.
        }
    }

    /**
     * Wraps a vanilla {@link RenderLayer} so it renders nothing for an evolved entity
     * (see {@link #gateVanillaLayers}); all other entities render the layer normally.
     */
    private static class GatedLayer extends RenderLayer {
        private final RenderLayer inner;

        GatedLayer(RenderLayerParent parent, RenderLayer inner) {
            super(parent);
            this.inner = inner;
        }

        @Override
        public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light, Entity entity,
                            float limbSwing, float limbSwingAmount, float partialTicks,
                            float ageInTicks, float netHeadYaw, float headPitch) {
            // Entities that are not a LivingEntity cannot reach Evolution.isEvolved, so they
            // always fall through to the wrapped layer.
            if (entity instanceof LivingEntity le && Evolution.isEvolved(le)) {
                return;
            }
            inner.m_6494_(pose, buffer, light, entity, limbSwing, limbSwingAmount, partialTicks,
                    ageInTicks, netHeadYaw, headPitch);
        }
    }
}
