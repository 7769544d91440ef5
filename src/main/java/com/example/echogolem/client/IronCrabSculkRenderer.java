/*
 * Draws the iron crab entity with its model and a 0.6 shadow, choosing a purple base texture once
 * Evolution reports the entity as evolved. Three layers are attached in order: a glow pass, the
 * evolved growths tied to the model's root, and a damage crack overlay. The glow pass is skipped
 * while the crab is deeply hidden and blinks while flickerTicks runs. The crack overlay picks one
 * of three textures from the entity's crack level.
 */
package com.example.echogolem.client;

import com.example.echogolem.entity.IronCrabSculkEntity;
import com.example.echogolem.evolution.Evolution;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/** Renders the iron crab with an emissive glow layer, evolved growths and damage cracks. */
public class IronCrabSculkRenderer extends MobRenderer<IronCrabSculkEntity, IronCrabSculkModel> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("echogolem", "textures/entity/iron_crab_sculk.png");
    private static final ResourceLocation GLOW =
            new ResourceLocation("echogolem", "textures/entity/iron_crab_sculk_glow.png");

    /** Crack overlays for damage levels 1 to 3 (null at level 0). */
    private static final ResourceLocation[] CRACKS = {null,
            new ResourceLocation("echogolem", "textures/entity/iron_crab_sculk_crack1.png"),
            new ResourceLocation("echogolem", "textures/entity/iron_crab_sculk_crack2.png"),
            new ResourceLocation("echogolem", "textures/entity/iron_crab_sculk_crack3.png")};

    private static final ResourceLocation TEXTURE_PURPLE =
            new ResourceLocation("echogolem", "textures/entity/iron_crab_sculk_purple.png");
    private static final ResourceLocation GLOW_PURPLE =
            new ResourceLocation("echogolem", "textures/entity/iron_crab_sculk_glow_purple.png");

    public IronCrabSculkRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new IronCrabSculkModel(ctx.m_174023_(IronCrabSculkModel.LAYER_LOCATION)), 0.6f);
        // The layers are added glow first, then growths, then cracks, so cracks are drawn over the
        // growths.
        m_115326_(new GlowLayer(this));
        m_115326_(new EvolvedGrowthLayer<>(this, IronCrabSculkModel::root, EvolvedGrowthLayer.crab()));
        m_115326_(new CrackLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(IronCrabSculkEntity entity) {
        return Evolution.isEvolved(entity) ? TEXTURE_PURPLE : TEXTURE;
    }

    private static class GlowLayer extends EyesLayer<IronCrabSculkEntity, IronCrabSculkModel> {
        /**
         * This non-evolved glow type is returned from m_5708_ for the superclass to draw with.
         */
        private static final RenderType TYPE = RenderType.m_110488_(GLOW);

        GlowLayer(RenderLayerParent<IronCrabSculkEntity, IronCrabSculkModel> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack stack, MultiBufferSource buffers, int light, IronCrabSculkEntity entity,
                           float limbSwing, float limbSwingAmount, float partialTick, float bob,
                           float yawOffs, float pitch) {
            if (entity.hide > 0.5f) return; // no visible holes while crouched deep
            // The glow blinks in three-tick runs: flickerTicks 4 gives 4 / 3 = 1, which is odd, so
            // it is skipped, while 7 gives 2 and it draws.
            if (entity.flickerTicks > 0 && (entity.flickerTicks / 3) % 2 == 1) return;
            if (Evolution.isEvolved(entity)) {
                // The evolved glow is drawn here directly, at a fixed packed light of 15728880
                // instead of the incoming light value, then the method returns so the superclass
                // pass does not draw on top.
                m_117386_().m_7695_(stack,
                        buffers.m_6299_(RenderType.m_110488_(GLOW_PURPLE)),
                        15728880, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
                return;
            }
            super.m_6494_(stack, buffers, light, entity, limbSwing, limbSwingAmount, partialTick, bob, yawOffs, pitch);
        }

        @Override
        public RenderType m_5708_() {
            return TYPE;
        }
    }

    /** Draws a damage-stage crack overlay over the crab. */
    private static class CrackLayer extends RenderLayer<IronCrabSculkEntity, IronCrabSculkModel> {
        CrackLayer(RenderLayerParent<IronCrabSculkEntity, IronCrabSculkModel> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack stack, MultiBufferSource buffers, int light, IronCrabSculkEntity entity,
                           float limbSwing, float limbSwingAmount, float partialTick, float bob,
                           float yawOffs, float pitch) {
            if (entity.m_20145_()) return;
            // Level 0 maps to null and draws nothing.
            ResourceLocation tex = CRACKS[entity.getCrackLevel()];
            if (tex == null) return;
            // The overlay uses the parent model with a white tint, so the crack texture keeps its
            // own colours.
            m_117376_(m_117386_(), tex, stack, buffers, light, entity, 1f, 1f, 1f);
        }
    }
}
