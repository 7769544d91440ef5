// Stand-in for Minecraft's net.minecraft.client.renderer.entity.LivingEntityRenderer: poses and draws a living entity's model, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Quaternionf;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>(); // must stay the first List field (found by reflection)
    protected M f_115290_;

    protected LivingEntityRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) {
        super(ctx);
        f_115290_ = model;
        f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    @Override public M m_7200_() { return f_115290_; }

    /** Packed overlay: v 3 tints red while hurt or dying, 10 is no tint. */
    public static int m_115338_(LivingEntity entity, float whiteOverlay) {
        return (int) (whiteOverlay * 15f) | (entity.f_20916_ > 0 || entity.f_20919_ > 0 ? 3 : 10) << 16;
    }

    protected void m_7546_(T entity, PoseStack pose, float partialTick) {}

    protected float m_6441_(T entity) { return 90f; }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        // Uses the body yaw as it stands; the public class interpolates it by partialTick.
        pose.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180f - entity.f_20883_)));
        if (entity.f_20919_ > 0) { // tip over sideways while dying
            float f = Math.min(1f, (float) Math.sqrt((entity.f_20919_ + partialTick - 1f) / 20f * 1.6f));
            pose.m_252781_(new Quaternionf().rotationZ((float) Math.toRadians(f * m_6441_(entity))));
        }
        pose.m_85841_(-1f, -1f, 1f); // model space: y down, pivot 24 px above the feet
        m_7546_(entity, pose, partialTick);
        pose.m_85837_(0, -1.501, 0);
        float limbSwing = entity.f_267362_.m_267756_(), limbAmount = Math.min(1f, entity.f_267362_.m_267731_());
        float age = entity.f_19797_ + partialTick, headYaw = entity.f_20885_ - entity.f_20883_, headPitch = entity.m_146909_();
        // The public class first calls the model's prepare step before this animation setup; this
        // stub skips it.
        f_115290_.m_6973_(entity, limbSwing, limbAmount, age, headYaw, headPitch);
        if (!entity.m_20145_())
            f_115290_.m_7695_(pose, buffers.m_6299_(f_115290_.m_103119_(m_5478_(entity))), light, m_115338_(entity, 0f), 1f, 1f, 1f, 1f);
        // Layers draw for every entity here; the public class skips them for spectators.
        for (RenderLayer<T, M> layer : layers)
            layer.m_6494_(pose, buffers, light, entity, limbSwing, limbAmount, partialTick, age, headYaw, headPitch);
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }
}
