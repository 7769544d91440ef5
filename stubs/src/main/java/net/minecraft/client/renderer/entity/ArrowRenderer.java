// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ArrowRenderer: draws the flat arrow quads with the entity's texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.projectile.AbstractArrow;
import org.joml.Quaternionf;

public abstract class ArrowRenderer<T extends AbstractArrow> extends EntityRenderer<T> {
    public ArrowRenderer(EntityRendererProvider.Context ctx) { super(ctx); }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        VertexConsumer vc = buffers.m_6299_(RenderType.m_110452_(m_5478_(entity)));
        pose.m_85836_();
        // Turns by the passed yaw only; the public ArrowRenderer interpolates the arrow's own yaw
        // and pitch and adds a shake tilt, none of which this stub applies.
        pose.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(yaw - 90f)));
        pose.m_85841_(0.05625f, 0.05625f, 0.05625f);
        quad(pose, vc, light, -7, -2, -2, -7, -2, 2, -7, 2, 2, -7, 2, -2); // nock, both faces
        quad(pose, vc, light, -7, 2, -2, -7, 2, 2, -7, -2, 2, -7, -2, -2);
        for (int i = 0; i < 4; i++) { // shaft: four quads a quarter turn apart
            pose.m_252781_(new Quaternionf().rotationX((float) Math.PI / 2));
            quad(pose, vc, light, -8, -2, 0, 8, -2, 0, 8, 2, 0, -8, 2, 0);
        }
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }

    private static void quad(PoseStack pose, VertexConsumer vc, int light, float... c) {
        for (int i = 0; i < 12; i += 3) pose.m_85850_().vertex(vc, c[i], c[i + 1], c[i + 2], light, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }
}
