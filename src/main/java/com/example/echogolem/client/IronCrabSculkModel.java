/*
 * Builds and animates a crab-shaped model with a shell carrying a nose and two bulbs, six
 * two-segment legs, and two arms that each end in a hand with two fingers, all on a 64x64 texture.
 * createBodyLayer defines the parts, and the constructor fetches them again by the same names into
 * fields. Each frame, m_6973_ reads the entity's hide progress, attack and clamp state and walk
 * inputs, then rewrites those parts. m_7695_ draws the tree from the root. With hideAmount and amt
 * both zero, the leg, lower, arm-yaw and shell-height values written during animation equal the
 * ones passed to the poses in createBodyLayer.
 */
package com.example.echogolem.client;

import com.example.echogolem.entity.IronCrabSculkEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/** Shelled, splay-legged crab model with two offset bulbs on the shell. */
public class IronCrabSculkModel extends EntityModel<IronCrabSculkEntity> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("echogolem", "iron_crab_sculk"), "main");

    /**
     * Front-to-back offsets of the three legs on each side, indexed by i. Both createBodyLayer and
     * m_6973_ read this array.
     */
    private static final float[] LEG_Z = {-3f, 1.5f, 5f};
    /**
     * Base yaw for legs i = 0..2, multiplied by the side sign so the two sides mirror each other.
     * The animation adds its swing on top of these same values.
     */
    private static final float[] LEG_BASE_YAW = {0.45f, 0f, -0.45f};

    private final ModelPart root, shell, bulb0, bulb1;
    /**
     * Legs are stored at index side * 3 + i. Indices 0-2 are the positive-x side and 3-5 the
     * negative-x side, matching the "leg" + k names built in createBodyLayer.
     */
    private final ModelPart[] legs = new ModelPart[6];
    private final ModelPart[] lowers = new ModelPart[6];
    private final ModelPart[] arms = new ModelPart[2];
    private final ModelPart[] fingersA = new ModelPart[2];
    private final ModelPart[] fingersB = new ModelPart[2];

    /**
     * The part names looked up here are the strings created in createBodyLayer, so renaming a part
     * in one method needs the same change in the other.
     */
    public IronCrabSculkModel(ModelPart root) {
        this.root = root;
        this.shell = root.m_171324_("shell");
        this.bulb0 = this.shell.m_171324_("bulb0");
        this.bulb1 = this.shell.m_171324_("bulb1");
        for (int k = 0; k < 6; k++) {
            legs[k] = root.m_171324_("leg" + k);
            lowers[k] = legs[k].m_171324_("lower");
        }
        for (int side = 0; side < 2; side++) {
            arms[side] = root.m_171324_("arm" + side);
            ModelPart hand = arms[side].m_171324_("hand");
            fingersA[side] = hand.m_171324_("fingerA");
            fingersB[side] = hand.m_171324_("fingerB");
        }
    }

    public ModelPart root() {
        return root;
    }

    /**
     * Side 0 uses sign +1 and side 1 uses sign -1. Each upper leg cube runs outward from its pivot
     * (0 to 5 or -5 to 0), and its lower segment is pivoted at sign * 5, the far end of that cube.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition shell = root.m_171599_("shell",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-6, -12, -6, 12, 12, 12),
                PartPose.m_171419_(0, 20, 0));
        shell.m_171599_("nose",
                CubeListBuilder.m_171558_().m_171514_(48, 0).m_171481_(-1.5f, -7, -8, 3, 5, 3),
                PartPose.f_171404_);
        // Both bulbs share texture offset 44,24. They sit at y -12, the top face of the shell
        // cube, which spans -12 to 0.
        shell.m_171599_("bulb0",
                CubeListBuilder.m_171558_().m_171514_(44, 24).m_171481_(-1f, -3, -1, 2, 3, 2),
                PartPose.m_171419_(3, -12, 2));
        shell.m_171599_("bulb1",
                CubeListBuilder.m_171558_().m_171514_(44, 24).m_171481_(-1f, -3, -1, 2, 3, 2),
                PartPose.m_171419_(-3.5f, -12, -1));

        for (int side = 0; side < 2; side++) {
            float sign = side == 0 ? 1f : -1f;
            for (int i = 0; i < 3; i++) {
                CubeListBuilder upper = CubeListBuilder.m_171558_().m_171514_(0, 24)
                        .m_171481_(side == 0 ? 0 : -5f, -1, -1, 5, 2, 2);
                PartDefinition leg = root.m_171599_("leg" + (side * 3 + i), upper,
                        PartPose.m_171423_(sign * 6f, 16, LEG_Z[i], 0, sign * LEG_BASE_YAW[i], sign * 0.4f));
                leg.m_171599_("lower",
                        CubeListBuilder.m_171558_().m_171514_(14, 24).m_171481_(-1, 0, -1, 2, 6, 2),
                        PartPose.m_171423_(sign * 5f, 0, 0, 0, 0, -sign * 0.65f));
            }
        }

        for (int side = 0; side < 2; side++) {
            float sign = side == 0 ? 1f : -1f;
            PartDefinition arm = root.m_171599_("arm" + side,
                    CubeListBuilder.m_171558_().m_171514_(24, 24).m_171481_(-1.5f, -1.5f, -6, 3, 3, 6),
                    PartPose.m_171423_(sign * 5f, 15, -5, 0, sign * 0.3f, 0));
            PartDefinition hand = arm.m_171599_("hand",
                    CubeListBuilder.m_171558_().m_171514_(0, 34).m_171481_(-2.5f, -2, -4, 5, 4, 4),
                    PartPose.m_171419_(0, 0, -6));
            hand.m_171599_("fingerA",
                    CubeListBuilder.m_171558_().m_171514_(20, 34).m_171481_(-1, -2, -5, 2, 2, 5),
                    PartPose.m_171419_(0, 0, -4));
            hand.m_171599_("fingerB",
                    CubeListBuilder.m_171558_().m_171514_(36, 34).m_171481_(-1, 0, -5, 2, 2, 5),
                    PartPose.m_171419_(0, 0, -4));
        }
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(IronCrabSculkEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // The difference between ageInTicks and f_19797_ weights hideO against hide to give
        // hideAmount.
        float partial = ageInTicks - entity.f_19797_;
        float hideAmount = Mth.m_14179_(partial, entity.hideO, entity.hide);
        float walk = limbSwing * 1.1f;
        // The walk strength is capped at 1 and then faded out by hiding. For example,
        // limbSwingAmount 0.5 gives 0.8, and with hideAmount 0.5 that becomes 0.4; limbSwingAmount
        // 0.7 would give 1.12, which is capped to 1.
        float amt = Math.min(1f, limbSwingAmount * 1.6f) * (1f - hideAmount);

        // Shell sinks while hiding; gently bobs while walking.
        shell.f_104201_ = 20f + 4f * hideAmount + Mth.m_14089_(walk * 2f) * 0.5f * amt;
        // Every walk term in this method is multiplied by amt, so a still or fully hidden crab
        // keeps its base pose. At hideAmount 1 the shell value above is exactly 24.
        shell.f_104205_ = Mth.m_14031_(walk) * 0.04f * amt;

        // The bulbs ignore walking and hiding and sway only with age. Their different rates and
        // the 1.7 offset keep them out of step.
        bulb0.f_104205_ = Mth.m_14031_(ageInTicks * 0.09f) * 0.12f;
        bulb1.f_104205_ = Mth.m_14031_(ageInTicks * 0.11f + 1.7f) * 0.12f;

        // Limbs stop drawing from 0.95 upward, and limbScale shrinks them from 1 down to 0.5 at
        // full hide.
        boolean limbsVisible = hideAmount < 0.95f;
        float limbScale = 1f - 0.5f * hideAmount;

        for (int side = 0; side < 2; side++) {
            float sign = side == 0 ? 1f : -1f;

            for (int i = 0; i < 3; i++) {
                int k = side * 3 + i;
                // Legs on one side are spaced 2.1 apart in phase, and the other side is shifted by
                // a further 3.1415927. So leg k = 4 (side 1, i 1) uses phase 5.2415927.
                float phase = i * 2.1f + side * 3.1415927f;
                float yaw = LEG_BASE_YAW[i] + Mth.m_14089_(walk + phase) * 0.35f * amt;
                // Clamping at zero means only half of each cycle raises a leg; the other half
                // leaves lift at 0.
                float lift = Math.max(0f, Mth.m_14031_(walk + phase)) * 0.5f * amt;
                ModelPart leg = legs[k];
                leg.f_104204_ = sign * yaw;
                // Fold the legs tight under the shell while hiding.
                leg.f_104205_ = sign * (0.4f - lift) + sign * hideAmount * 1.2f;
                // The lower segment bends further by the same hide factor, so at hideAmount 1 side
                // 0 goes from -0.65 to -1.65.
                lowers[k].f_104205_ = -sign * 0.65f - sign * hideAmount * 1.0f;
                leg.f_104207_ = limbsVisible;
                leg.f_233553_ = leg.f_233554_ = leg.f_233555_ = limbScale;
            }

            ModelPart arm = arms[side];
            float attackAnim = entity.f_20921_;
            boolean aggressive = entity.m_5912_();
            // The ternary covers only the idle branch: aggressive gives a fixed 0.6, otherwise the
            // claw idles around 0.25 ± 0.08. An attack overrides both, e.g. attackAnim 0.5 gives
            // 0.475, and clamping overrides everything with 0.
            float open = aggressive ? 0.6f : 0.25f + Mth.m_14031_(ageInTicks * 0.08f + side * 1.5f) * 0.08f;
            if (attackAnim > 0) open = (1f - attackAnim) * 0.95f;
            boolean clamping = entity.isClamping();
            if (clamping) open = 0f;
            // Arm pitch adds three parts: a -0.25 raise while aggressive or clamping, an attack
            // term driven by attackAnim, and a walk bob that is offset by half a cycle between the
            // sides.
            arm.f_104203_ = (aggressive || clamping ? -0.25f : 0f) - Mth.m_14031_(attackAnim * 3.1415927f) * 0.45f
                    + Mth.m_14089_(walk * 2f + side * 3.1415927f) * 0.1f * amt;
            arm.f_104204_ = sign * (0.3f + hideAmount * 1.0f);
            // The two fingers turn in opposite directions, with fingerB at a quarter of fingerA's
            // travel. At open 0 both return to their built pose.
            fingersA[side].f_104203_ = -open;
            fingersB[side].f_104203_ = open * 0.25f;
            arm.f_104207_ = limbsVisible;
            arm.f_233553_ = arm.f_233554_ = arm.f_233555_ = limbScale;
        }
    }

    @Override
    public void m_7695_(PoseStack stack, VertexConsumer buffer, int light, int overlay,
                               float r, float g, float b, float a) {
        // The r, g, b and a tint is passed straight to the root render, which covers every child
        // part.
        root.m_104306_(stack, buffer, light, overlay, r, g, b, a);
    }
}
