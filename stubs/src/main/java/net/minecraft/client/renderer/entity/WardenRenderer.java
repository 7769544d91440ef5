// Stand-in for Minecraft's net.minecraft.client.renderer.entity.WardenRenderer: the Warden's model plus two vanilla emissive layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.WardenModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.warden.Warden;

public class WardenRenderer extends MobRenderer<Warden, WardenModel<Warden>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/warden/warden.png");

    public WardenRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new WardenModel<>(ctx.m_174023_(ModelLayers.WARDEN)), 0.9f);
        // Two layers at constant full colour; the public WardenRenderer adds four emissive layers,
        // pulsating spots among them, whose alpha follows the Warden's pulse and heartbeat.
        m_115326_(new Emissive(this, "warden_bioluminescent_layer"));
        m_115326_(new Emissive(this, "warden_heart"));
    }

    @Override public ResourceLocation m_5478_(Warden entity) { return TEXTURE; }

    /** A glowing overlay drawn with its own emissive render type, so frames can tell it apart from the mod's eyes layers. */
    static class Emissive extends RenderLayer<Warden, WardenModel<Warden>> {
        private final RenderType type;

        Emissive(WardenRenderer parent, String texture) {
            super(parent);
            type = RenderType.of("entityTranslucentEmissive", new ResourceLocation("textures/entity/warden/" + texture + ".png"));
        }

        @Override
        public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, Warden entity, float limbSwing, float limbSwingAmount,
                            float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            if (!entity.m_20145_())
                m_117386_().m_7695_(pose, buffers.m_6299_(type), light, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
        }
    }
}
