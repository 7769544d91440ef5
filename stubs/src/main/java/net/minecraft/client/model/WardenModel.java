// Stand-in for Minecraft's net.minecraft.client.model.WardenModel: the Warden's bone > body > head/arms tree, unposed.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.monster.warden.Warden;

public class WardenModel<T extends Warden> extends EntityModel<T> {
    private final ModelPart root;

    public WardenModel(ModelPart root) { this.root = root; }
    public ModelPart m_142109_() { return root; }

    /** Plain: the layer definition registered for ModelLayers.WARDEN. */
    public static LayerDefinition createBodyLayer() {
        // Builds no ribcage or tendril parts, which Minecraft's Warden model has.
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition bone = mesh.m_171576_().m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0, 24, 0));
        PartDefinition body = bone.m_171599_("body", box(-9, -13, -4, 18, 21, 11), PartPose.m_171419_(0, -21, 0));
        body.m_171599_("head", box(-8, -16, -5, 16, 16, 10), PartPose.m_171419_(0, -13, 0));
        body.m_171599_("right_arm", box(-4, 0, -4, 8, 28, 8), PartPose.m_171419_(-13, -13, 1));
        body.m_171599_("left_arm", box(-4, 0, -4, 8, 28, 8), PartPose.m_171419_(13, -13, 1));
        bone.m_171599_("right_leg", box(-3, 0, -3, 6, 13, 6), PartPose.m_171419_(-6, -13, 0));
        bone.m_171599_("left_leg", box(-3, 0, -3, 6, 13, 6), PartPose.m_171419_(6, -13, 0));
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    private static CubeListBuilder box(float x, float y, float z, float w, float h, float d) {
        return CubeListBuilder.m_171558_().m_171481_(x, y, z, w, h, d);
    }

    /**
     * Empty here, so the Warden stays in its baked pose; Minecraft's WardenModel animates it in
     * setupAnim.
     */
    @Override public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}

    @Override public void m_7695_(PoseStack pose, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
        root.m_104306_(pose, vc, light, overlay, r, g, b, a);
    }
}
