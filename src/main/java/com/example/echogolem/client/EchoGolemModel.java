package com.example.echogolem.client;

import com.example.echogolem.entity.EchoGolemEntity;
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

/**
 * Blocky golem; the bone names are the paths EvolvedGrowthLayer.echoGolem() attaches to. Feet at
 * y 24, head top at y -18: 42 px, 3 blocks at the renderer's 1.15 scale.
 */
public class EchoGolemModel extends EntityModel<EchoGolemEntity> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("echogolem", "echo_golem"), "main");

    private static final float PI = (float) Math.PI;

    /**
     * Bone tree: torso and both legs hang off root, head and arms off torso, and each hand off its
     * arm. The names looked up here must match createBodyLayer.
     */
    private final ModelPart root, torso, head, armR, armL, handR, handL, legR, legL;
    private final ModelPart[] all;

    public EchoGolemModel(ModelPart root) {
        this.root = root;
        this.torso = root.m_171324_("torso");
        this.head = torso.m_171324_("head");
        this.armR = torso.m_171324_("armR");
        this.armL = torso.m_171324_("armL");
        this.handR = armR.m_171324_("handR");
        this.handL = armL.m_171324_("handL");
        this.legR = root.m_171324_("legR");
        this.legL = root.m_171324_("legL");
        // Holds every bone, so m_6973_ can reset each one to its baked pose before adding this
        // frame's terms.
        this.all = new ModelPart[]{root, torso, head, armR, armL, handR, handL, legR, legL};
    }

    public ModelPart root() {
        return root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Torso pivot at y 10: the chest spans -8..4 and the waist 4..10 in model space, meeting
        // the legs' pivot at 10.
        PartDefinition torso = root.m_171599_("torso", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-9, -18, -5, 18, 12, 10)    // chest
                        .m_171514_(0, 22).m_171481_(-5, -6, -4, 10, 6, 8),     // waist
                PartPose.m_171419_(0, 10, 0));
        // The head pivot lands at 10 - 18 = -8, and its cube rises 10 more, which gives the -18
        // top.
        torso.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(60, 0).m_171481_(-4, -10, -5, 8, 10, 8),
                PartPose.m_171419_(0, -18, -2));
        // Right is -x in model space. Arms hang from the shoulders; fists hang from the arms.
        for (int side = 0; side < 2; side++) {
            String s = side == 0 ? "R" : "L";
            PartDefinition arm = torso.m_171599_("arm" + s,
                    CubeListBuilder.m_171558_().m_171514_(0, 40).m_171481_(-3.5f, -2, -3.5f, 7, 16, 7),
                    PartPose.m_171419_(side == 0 ? -13 : 13, -16, 0));
            arm.m_171599_("hand" + s,
                    CubeListBuilder.m_171558_().m_171514_(30, 40).m_171481_(-4, 0, -4, 8, 8, 8),
                    PartPose.m_171419_(0, 14, 0));
            // Legs pivot at y 10 and are 14 tall, so the feet sit at 24.
            root.m_171599_("leg" + s,
                    CubeListBuilder.m_171558_().m_171514_(0, 70).m_171481_(-4, 0, -4, 8, 14, 8),
                    PartPose.m_171419_(side == 0 ? -5 : 5, 10, 0));
        }
        // The texture rows stack without overlap in 128x128: chest 0..22, waist 22..36, arms and
        // fists 40..63, legs 70..92.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /** 0 before a, 1 after b, linear between. */
    private static float ramp(float t, float a, float b) {
        // Needs b > a. With a == b, t == a gives 0/0, and the NaN passes through both clamps.
        // Example: ramp(12, 8, 16) = 0.5.
        return Math.max(0.0F, Math.min(1.0F, (t - a) / (b - a)));
    }

    @Override
    public void m_6973_(EchoGolemEntity e, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // Every term below adds to the baked pose, so start from it each frame.
        for (ModelPart p : all) p.m_233569_();
        // The fraction of the current tick this frame is drawn at. Every tick-based value below
        // adds it so motion is smooth between ticks.
        float partial = ageInTicks - e.f_19797_;
        // Degrees in, radians out.
        head.f_104204_ = netHeadYaw * PI / 180.0F;
        head.f_104203_ = headPitch * PI / 180.0F;

        // Walk: cos crosses zero every half cycle (pi), the step the client handler counts, with
        // the legs in opposite phase and the arms swinging against them.
        float amt = Math.min(1.0F, limbSwingAmount);
        float swing = Mth.m_14089_(limbSwing * EchoGolemEntity.WALK_RATE) * 0.7F * amt;
        legR.f_104203_ = swing;
        legL.f_104203_ = -swing;
        armR.f_104203_ = -swing * 0.6F;
        armL.f_104203_ = swing * 0.6F;

        // Chase hunch; the head lifts to keep looking ahead.
        float chase = Mth.m_14179_(partial, e.chaseBlendO, e.chaseBlend);
        torso.f_104203_ += chase * 0.35F;
        head.f_104203_ -= chase * 0.3F;
        armR.f_104203_ -= chase * 0.3F;
        armL.f_104203_ -= chase * 0.3F;

        // Stumble: one sine bump over JERK_LEN ticks, leaning and shifting toward jerkDir.
        if (e.jerkStartTick >= 0) {
            float j = (e.f_19797_ - e.jerkStartTick + partial) / EchoGolemEntity.JERK_LEN;
            if (j >= 0.0F && j < 1.0F) {
                float s = Mth.m_14031_(j * PI) * e.jerkDir;
                torso.f_104205_ += s * 0.25F;
                head.f_104205_ -= s * 0.3F;
                root.f_104200_ += s * 1.5F;
            }
        }

        // Death overrides every action and skips the switch. Walk, chase and stumble terms already
        // added stay in place.
        if (e.f_20919_ > 0) {
            deathPose(e.f_20919_ + partial);
            return;
        }
        float t = e.animTime + partial;
        switch (e.getAnim()) {
            case EchoGolemEntity.ANIM_SMASH -> {
                // Arms up over the head, slammed down by the impact tick, then recover.
                float up = ramp(t, 0, 16), down = ramp(t, 17, EchoGolemEntity.SMASH_IMPACT), rec = 1 - ramp(t, 28, 36);
                float arm = (-2.8F * up + 2.2F * down) * rec;
                armR.f_104203_ += arm;
                armL.f_104203_ += arm;
                torso.f_104203_ += (-0.25F * up + 0.75F * down) * rec;
            }
            case EchoGolemEntity.ANIM_GRAB -> {
                // The right arm swings out, then sweeps across the front by the impact tick.
                float wind = ramp(t, 0, 9), sweep = ramp(t, 9, EchoGolemEntity.GRAB_IMPACT), rec = 1 - ramp(t, 20, 30);
                armR.f_104203_ += -1.4F * wind * rec;
                armR.f_104205_ += (1.3F * wind - 2.0F * sweep) * rec;
                torso.f_104204_ += (0.5F * wind - 1.0F * sweep) * rec;
            }
            case EchoGolemEntity.ANIM_SONIC -> {
                // Charge leaning back with arms spread, then thrust the chest forward as the beam fires.
                float charge = ramp(t, 0, 34), thrust = ramp(t, 34, EchoGolemEntity.SONIC_FIRE), rec = 1 - ramp(t, 48, 58);
                torso.f_104203_ += (-0.35F * charge + 0.75F * thrust) * rec;
                head.f_104203_ -= 0.4F * charge * rec;
                armR.f_104205_ += 0.9F * charge * rec;
                armL.f_104205_ -= 0.9F * charge * rec;
                armR.f_104203_ += 0.6F * thrust * rec;
                armL.f_104203_ += 0.6F * thrust * rec;
            }
            case EchoGolemEntity.ANIM_SPIKES -> {
                // The left shoulder (+x) rises until the spikes launch above it, then settles.
                float up = ramp(t, 0, EchoGolemEntity.SPIKES_FIRE), rec = 1 - ramp(t, 30, 56);
                torso.f_104205_ -= 0.3F * up * rec;
                armL.f_104205_ -= 1.2F * up * rec;
                armL.f_104203_ -= 0.8F * up * rec;
            }
            case EchoGolemEntity.ANIM_EMERGE -> {
                // Buried 48 px deep while dormant; awake, it climbs out over ticks 12..80, arms
                // reaching up out of the ground first.
                float rise = e.isDormant() ? 0.0F : ramp(t, 12, 80);
                root.f_104201_ += 48.0F * (1 - rise);
                // The claws keep reaching until 56 and only drop fully at 88, after the body is
                // out at 80.
                float claw = 1 - ramp(t, 56, 88);
                armR.f_104203_ -= 2.6F * claw;
                armL.f_104203_ -= 2.6F * claw;
                torso.f_104203_ += 0.5F * (1 - rise);
            }
            case EchoGolemEntity.ANIM_AWAKEN -> {
                // Slumped, twitches at 24..32, straightens by 60, roars with arms spread 58..70.
                float wake = ramp(t, 30, 60), roar = ramp(t, 58, 64) * (1 - ramp(t, 70, 80));
                // Only during 24..32: about 0.15 rad of shake at 2.5 rad per tick.
                float twitch = t >= 24 && t < 32 ? Mth.m_14031_(t * 2.5F) * 0.15F : 0.0F;
                torso.f_104203_ += 0.9F * (1 - wake) - 0.3F * roar + twitch;
                head.f_104203_ += 0.6F * (1 - wake) - 0.5F * roar;
                armR.f_104205_ += 0.8F * roar;
                armL.f_104205_ -= 0.8F * roar;
            }
            // Any other animation keeps only the walk, chase and stumble terms.
            default -> {
            }
        }
    }

    /** Sags, then topples forward faster and faster, lying flat from DEATH_IMPACT on. */
    private void deathPose(float d) {
        // DEATH_IMPACT must exceed 8. Squaring fall makes the topple speed up, and a ends at 1.45
        // rad, nearly flat.
        float fall = ramp(d, 8, EchoGolemEntity.DEATH_IMPACT);
        float a = 1.45F * fall * fall;
        // Root pivots at y 0; moving it keeps the feet (y 24) in place while the body rotates.
        root.f_104203_ = a;
        // Rotating by a moves the feet from (y 24, z 0) to (24 cos a, 24 sin a), and these two
        // shifts undo that. At a = 1.45 they are about +21.1 in y and -23.8 in z.
        root.f_104201_ += 24.0F * (1 - Mth.m_14089_(a));
        root.f_104202_ -= 24.0F * Mth.m_14031_(a);
        // The sag runs over the first 8 ticks, before the fall begins.
        torso.f_104203_ += 0.3F * ramp(d, 0, 8);
        armR.f_104203_ -= 1.2F * fall;
        armL.f_104203_ -= 1.2F * fall;
    }

    @Override
    public void m_7695_(PoseStack stack, VertexConsumer buffer, int light, int overlay,
                               float r, float g, float b, float a) {
        // Children follow root, so one call draws the whole tree.
        root.m_104306_(stack, buffer, light, overlay, r, g, b, a);
    }
}
