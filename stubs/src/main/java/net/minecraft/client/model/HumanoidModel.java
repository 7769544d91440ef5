// Stand-in for Minecraft's net.minecraft.client.model.HumanoidModel: head, hat, body, arms and legs of a biped.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;

    public HumanoidModel(ModelPart root) {
        f_102808_ = root.m_171324_("head");
        f_102809_ = root.m_171324_("hat");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        f_102813_ = root.m_171324_("right_leg");
        f_102814_ = root.m_171324_("left_leg");
    }

    private ModelPart[] parts() { return new ModelPart[] {f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_}; }

    /** Plain: the biped layer definition (players and their armor); slim arms are 3 wide. */
    public static LayerDefinition createBodyLayer(boolean slim) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        float arm = slim ? 3 : 4;
        root.m_171599_("head", box(-4, -8, -4, 8, 8, 8), PartPose.f_171404_);
        root.m_171599_("hat", box(-4, -8, -4, 8, 8, 8), PartPose.f_171404_);
        root.m_171599_("body", box(-4, 0, -2, 8, 12, 4), PartPose.f_171404_);
        root.m_171599_("right_arm", box(-arm + 1, -2, -2, arm, 12, 4), PartPose.m_171419_(-5, 2, 0));
        root.m_171599_("left_arm", box(-1, -2, -2, arm, 12, 4), PartPose.m_171419_(5, 2, 0));
        root.m_171599_("right_leg", box(-2, 0, -2, 4, 12, 4), PartPose.m_171419_(-1.9f, 12, 0));
        root.m_171599_("left_leg", box(-2, 0, -2, 4, 12, 4), PartPose.m_171419_(1.9f, 12, 0));
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    private static CubeListBuilder box(float x, float y, float z, float w, float h, float d) {
        return CubeListBuilder.m_171558_().m_171481_(x, y, z, w, h, d);
    }

    /**
     * Sets only head angles and a limb swing; Minecraft's setupAnim also handles crouching,
     * riding, held items and attack swings.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180f);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180f);
        f_102809_.copyFrom(f_102808_);
        float swing = (float) Math.cos(limbSwing * 0.6662f) * limbSwingAmount;
        f_102811_.f_104203_ = swing;
        f_102812_.f_104203_ = -swing;
        f_102813_.f_104203_ = -1.4f * swing;
        f_102814_.f_104203_ = 1.4f * swing;
    }

    /**
     * Copies only the part poses; Minecraft's copyPropertiesTo also copies attack time, riding,
     * young, crouching and arm poses.
     */
    public void m_102872_(HumanoidModel<T> other) {
        ModelPart[] mine = parts(), theirs = other.parts();
        for (int i = 0; i < mine.length; i++) theirs[i].copyFrom(mine[i]);
    }

    public void m_8009_(boolean visible) { for (ModelPart p : parts()) p.f_104207_ = visible; }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart p : parts()) p.m_104306_(pose, vc, light, overlay, r, g, b, a);
    }
}
