/*
 * Adds a glow overlay to the Echo Golem, drawn with an emissive render type at full brightness.
 * Nothing is drawn while f_20919_ is above 0. An evolved golem has the model drawn directly into
 * the purple glow buffer at light 0xF000F0, with 1.0 for all four float factors. Any other golem
 * goes through the inherited path, which takes the normal glow type from m_5708_.
 */
package com.example.echogolem.client;

import com.example.echogolem.entity.EchoGolemEntity;
import com.example.echogolem.evolution.Evolution;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Self-lit overlay rendered with an emissive render type, so the glow shows
 * up at full brightness regardless of how dark the golem's surroundings are.
 */
public class EchoGolemGlowLayer extends EyesLayer<EchoGolemEntity, EchoGolemModel> {

    private static final RenderType GLOW =
            RenderType.m_110488_(new ResourceLocation("echogolem", "textures/entity/echo_golem_glow.png"));
    private static final RenderType GLOW_PURPLE =
            RenderType.m_110488_(new ResourceLocation("echogolem", "textures/entity/echo_golem_glow_purple.png"));

    public EchoGolemGlowLayer(RenderLayerParent<EchoGolemEntity, EchoGolemModel> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int packedLight,
                        EchoGolemEntity entity, float limbSwing, float limbSwingAmount,
                        float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // This check comes first, so a dying evolved golem also shows no glow.
        if (entity.f_20919_ > 0) return; // no glow while dying
        if (Evolution.isEvolved(entity)) {
            m_117386_().m_7695_(pose, buffer.m_6299_(GLOW_PURPLE), 0xF000F0,
                    OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
            return;
        }
        super.m_6494_(pose, buffer, packedLight, entity, limbSwing, limbSwingAmount,
                partialTicks, ageInTicks, netHeadYaw, headPitch);
    }

    @Override
    public RenderType m_5708_() {
        return GLOW;
    }
}
