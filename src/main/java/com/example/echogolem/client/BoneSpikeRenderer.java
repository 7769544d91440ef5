/*
 * Draws the bone spike projectile with the arrow renderer it extends, using its own texture and a
 * larger model. The draw call scales the pose by 1.8 on each axis around the inherited arrow draw,
 * and it replaces the incoming light with a fixed value so the spike looks the same in any
 * lighting.
 */
package com.example.echogolem.client;

import com.example.echogolem.projectile.BoneSpikeProjectile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/** Renders a bone spike using the vanilla arrow model, scaled up and drawn full-bright. */
public class BoneSpikeRenderer extends ArrowRenderer<BoneSpikeProjectile> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("echogolem", "textures/entity/projectiles/bone_spike.png");

    public BoneSpikeRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public ResourceLocation m_5478_(BoneSpikeProjectile entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(BoneSpikeProjectile entity, float yaw, float pt, PoseStack pose,
                        MultiBufferSource buffers, int packedLight) {
        pose.m_85836_();
        pose.m_85841_(1.8f, 1.8f, 1.8f);                     // noticeably bigger bone-spike
        // 15728880 is 0xF000F0, the same full-bright light value the golem glow layer uses. The
        // packedLight argument received here is ignored.
        super.m_7392_(entity, yaw, pt, pose, buffers, 15728880); // self-lit
        pose.m_85849_();
    }
}
