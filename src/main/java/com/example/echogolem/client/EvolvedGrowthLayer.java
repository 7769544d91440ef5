/*
 * Draws crystal spike meshes over an entity model, but only for entities that Evolution reports as
 * evolved. The static factories (echoGolem, crab, warden) bake each spike group into its own
 * ModelPart through build and Builder. Each group is paired with a bone-name path as an Attach. At
 * render time the layer gets the model root from rootGetter and walks each path to find the bones.
 * It then replays their transforms on the pose stack and draws the growth part there. An Attach
 * whose path cannot be resolved is flagged and skipped in all later frames. The flag lives on the
 * Attach object itself, so a list shared between layers also shares it.
 */
package com.example.echogolem.client;

import com.example.echogolem.evolution.Evolution;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Renders "growth" crystal spikes onto specific model bones when evolved.
 * Each Attach describes a chain of named model parts from the model root:
 * the growth renders relative to the deepest part. One layer per mob.
 */
public class EvolvedGrowthLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    /**
     * Single texture used by every growth part of every mob; each spike box samples from its
     * origin.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("echogolem", "textures/entity/evolved_growth.png");

    public static class Attach {
        /** Bone chain from the model root, e.g. {"torso"} or {"torso", "armR", "handR"}. */
        final String[] path;
        /**
         * Baked spike mesh whose coordinates are interpreted in the space of the last bone in
         * path.
         */
        final ModelPart growth;
        /**
         * Set once a path lookup throws and never cleared, so a broken path costs one exception
         * instead of one per frame.
         */
        boolean failed;

        /**
         * The varargs array is stored as passed; an empty path yields an empty chain, so the
         * growth is drawn with no bone transform applied.
         */
        public Attach(ModelPart growth, String... path) {
            this.path = path; this.growth = growth;
        }
    }

    /**
     * Supplies the part that path names are resolved from; it is applied once per render call to
     * the current model.
     */
    private final Function<M, ModelPart> rootGetter;
    /**
     * Drawn in list order, each entry under its own push/pop so transforms never leak between
     * entries.
     */
    private final List<Attach> attaches;

    public EvolvedGrowthLayer(RenderLayerParent<T, M> parent, Function<M, ModelPart> rootGetter, List<Attach> attaches) {
        super(parent);
        this.rootGetter = rootGetter; this.attaches = attaches;
    }

    private static final float OUT = 1.1f;
    private static final float UP_BACK = -0.45f;
    /**
     * About π/2 radians, a quarter turn; the face, hand and arm-end sets use it to swing a spike
     * from vertical toward the z axis.
     */
    private static final float FWD = 1.5708f;

    /**
     * The whole chain for an attach is resolved before anything is pushed, so a failing lookup can
     * never leave the pose stack unbalanced.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, T entity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        // Nothing is requested from the buffer unless m_20145_() is false and the entity is
        // evolved.
        if (entity.m_20145_() || !Evolution.isEvolved(entity)) return;
        // One vertex consumer for the growth texture serves every attach in this call.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        // Computed once per entity with 0f as the second argument and reused for all growth parts.
        int overlay = LivingEntityRenderer.m_115338_(entity, 0f);
        // The root itself is never added to the chain, so only the transforms of the named bones
        // beneath it are applied.
        ModelPart root = rootGetter.apply(m_117386_());

        for (Attach a : attaches) {
            if (a.failed) continue;
            // Rebuilt on every call so each frame picks up the bones' current poses; it holds only
            // part references.
            List<ModelPart> chain = new ArrayList<>();
            try {
                ModelPart cur = root;
                // For the path {"torso", "armR", "handR"} the chain becomes [torso, armR, handR];
                // a throw at any segment discards the partial chain.
                for (String seg : a.path) { cur = cur.m_171324_(seg); chain.add(cur); }
            } catch (RuntimeException ex) {
                // Missing bone: skip this attach from now on.
                a.failed = true; continue;
            }
            // Keeps this attach's transforms away from the next attach and from later layers.
            poseStack.m_85836_();
            // Apply each bone's transform along the chain.
            for (ModelPart p : chain) p.m_104299_(poseStack);
            // Drawn with the fixed packed light 0xF000F0 rather than the light argument.
            a.growth.m_104301_(poseStack, vc, 0xF000F0, overlay);
            // Must pair with the push above; without it, bone transforms would accumulate onto
            // every later attach.
            poseStack.m_85849_();
        }
    }

    /** Growth spike: wide base block plus a narrower tip so it reads as mineral growth. */
    private static void spike(PartDefinition parent, String name,
                              float x, float y, float z, float xr, float yr, float zr, float w, float h) {
        // Worked case w=4, h=12: the first box gets corner (-2,-7.2,-2) and size 4×7.2×4, the
        // second corner (-1,-12,-1) and size 2×4.8×2. The tip therefore ends at y=-7.2, where the
        // base starts, and the base's other face sits at the pivot.
        CubeListBuilder b = CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-w / 2f, -h * 0.6f, -w / 2f, w, h * 0.6f, w)
                .m_171514_(0, 0).m_171481_(-w / 4f, -h, -w / 4f, w / 2f, h * 0.4f, w / 2f);
        // Angles are radians, and the pivot sits at the base face, so each spike rotates about its
        // foot.
        parent.m_171599_(name, b, PartPose.m_171423_(x, y, z, xr, yr, zr));
    }

    /** Bakes one growth spike set into a standalone ModelPart. */
    public static ModelPart build(Consumer<Builder> b) {
        // Each call starts a new mesh, so every spike set becomes an independent ModelPart.
        MeshDefinition mesh = new MeshDefinition();
        Builder built = new Builder(mesh.m_171576_());
        b.accept(built);
        return LayerDefinition.m_171565_(mesh, 64, 64).m_171564_();
    }

    /**
     * Fluent helper handed to build callbacks; s adds one spike and returns the same builder for
     * chaining.
     */
    public static class Builder {
        private final PartDefinition root;
        /**
         * Per-Builder counter starting at 0, so the child names s0, s1, … are unique within one
         * mesh.
         */
        private int n;
        Builder(PartDefinition root) { this.root = root; }
        public Builder s(float x, float y, float z, float xr, float yr, float zr, float w, float h) {
            spike(root, "s" + (n++), x, y, z, xr, yr, zr, w, h);
            return this;
        }
    }

    // --- Per-mob growth sets. Local coords are in the attached bone's model space. ---

    /** Echo Golem: torso (with head, armR/armL and their hands), legR, legL. */
    public static List<Attach> echoGolem() {
        // Eight attaches. The arm and leg sets mirror each other by negating x offsets and z
        // rotations, while the two hand sets are identical.
        List<Attach> l = new ArrayList<>();
        // torso: back and shoulder spikes
        l.add(new Attach(build(g -> g
                .s(0, -16, 3,  -0.5f, 0, 0,            5, 16)
                .s(-5, -16, 2, -0.5f, 0, -0.35f,       4, 12)
                .s(5, -16, 2,  -0.5f, 0,  0.35f,       4, 12)
                .s(-9, -14, 0, 0,     0, -1.1f,        4, 12)
                .s(9, -14, 0,  0,     0,  1.1f,        4, 12)
                .s(-3, -16, 4, -0.9f, 0, -0.7f,        3, 9)
                .s(3, -16, 4,  -0.9f, 0,  0.7f,        3, 9)
                .s(-8, -4, 5,  -1.0995599f, 0,-0.5f,   3, 8)
                .s(8, -4, 5,   -1.0995599f, 0, 0.5f,   3, 8)
        ), "torso"));
        // head: crown + crest
        l.add(new Attach(build(g -> g
                .s(-3, -10, -1, 0,    0, -0.45f,       3, 10)
                .s(3, -10, -1,  0,    0,  0.45f,       3, 10)
                .s(0, -10, 0,   -0.35f, 0, 0,          3, 8)
                .s(-4, -4, -5,  FWD,  0, -0.3f,        2, 6)
                .s(4, -4, -5,   FWD,  0,  0.3f,        2, 6)
        ), "torso", "head"));
        // arms: forearm crystals + small crest
        l.add(new Attach(build(g -> g
                .s(-3.5f, 4, 0, 0,   0, -1.1f,    3, 9)
                .s(-3.5f, 11, 0, 0,  0, -1.1f,    3, 8)
                .s(0, -2, 3.5f,  -FWD, 0, 0,      3, 7)
        ), "torso", "armR"));
        // Mirror of the armR set; the crest spike at x=0 is shared unchanged.
        l.add(new Attach(build(g -> g
                .s(3.5f, 4, 0, 0,   0, 1.1f,      3, 9)
                .s(3.5f, 11, 0, 0,  0, 1.1f,      3, 8)
                .s(0, -2, 3.5f,  -FWD, 0, 0,      3, 7)
        ), "torso", "armL"));
        // hands: forward prongs
        l.add(new Attach(build(g -> g
                .s(-2, 3, -4, FWD, 0, 0, 2.5f, 8)
                .s(2, 3, -4,  FWD, 0, 0, 2.5f, 8)
                .s(0, 0, -4,  FWD, 0, 0, 2.5f, 10)
        ), "torso", "armR", "handR"));
        // Same spikes as the right hand, because these prongs are already symmetric about x=0.
        l.add(new Attach(build(g -> g
                .s(-2, 3, -4, FWD, 0, 0, 2.5f, 8)
                .s(2, 3, -4,  FWD, 0, 0, 2.5f, 8)
                .s(0, 0, -4,  FWD, 0, 0, 2.5f, 10)
        ), "torso", "armL", "handL"));
        // legs: foot prongs
        l.add(new Attach(build(g -> g
                .s(-4, 2, -4, 0.94248f, 0, -0.3f, 3, 7)
                .s(0, 0, 4,  -0.94248f, 0, 0,    3, 7)
        ), "legR"));
        // Mirror of legR in x offset and z rotation; the rear prong is unchanged.
        l.add(new Attach(build(g -> g
                .s(4, 2, -4,  0.94248f, 0, 0.3f, 3, 7)
                .s(0, 0, 4,  -0.94248f, 0, 0,    3, 7)
        ), "legL"));
        return l;
    }

    /** Crab: shell spikes, plus claw shards on the "hand" of "arm0"/"arm1". */
    public static List<Attach> crab() {
        // Three attaches: one shell set and two identical claw sets, one under each arm's hand.
        List<Attach> l = new ArrayList<>();
        l.add(new Attach(build(g -> g
                .s(0, -12, 0, 0, 0, 0,                 4, 12)   // dorsal ridge
                .s(-3, -12, -3, -0.35f, 0, -0.35f,     3, 8)
                .s(3, -12, -3,  -0.35f, 0,  0.35f,     3, 8)
                .s(-3, -12, 3,   0.35f, 0, -0.35f,     3, 8)
                .s(3, -12, 3,    0.35f, 0,  0.35f,     3, 8)
                .s(-6, -6, 0, 0, 0, -1.3f,             3, 7)
                .s(6, -6, 0,  0, 0,  1.3f,             3, 7)
                .s(0, -6, 6,  1.3f, 0, 0,              3, 7)
                .s(-2, -10, -6, -1.4137199f, 0, 0,     2, 6)
                .s(2, -10, -6,  -1.4137199f, 0, 0,     2, 6)
        ), "shell"));
        // claw: pincer shards at the hand
        l.add(new Attach(build(g -> g
                .s(0, -2, -1, 0, 0, 0,                  3, 7)
                .s(-2.5f, 0, -2, 0, 0, -1f,             2, 5)
                .s(2.5f, 0, -2, 0, 0, 1f,               2, 5)
        ), "arm0", "hand"));
        l.add(new Attach(build(g -> g
                .s(0, -2, -1, 0, 0, 0,                  3, 7)
                .s(-2.5f, 0, -2, 0, 0, -1f,             2, 5)
                .s(2.5f, 0, -2, 0, 0, 1f,               2, 5)
        ), "arm1", "hand"));
        return l;
    }

    /** Warden: "bone" > "body", with "head", "left_arm" and "right_arm". */
    public static List<Attach> warden() {
        // Four attaches, all beginning with bone > body, so every warden growth follows the body's
        // transform first.
        List<Attach> l = new ArrayList<>();
        // shoulder crystals + spine
        l.add(new Attach(build(g -> g
                .s(0, -13, 5,   -0.5f, 0, 0,            6, 18)  // spine
                .s(-6, -13, 4,  -0.5f, 0, -0.35f,       5, 14)
                .s(6, -13, 4,   -0.5f, 0,  0.35f,       5, 14)
                .s(-9, -12, 0,   0,    0, -1.1f,        5, 14)
                .s(9, -12, 0,    0,    0,  1.1f,        5, 14)
                .s(-9, 0, 4,    -1f,   0, -0.6f,        4, 11)
                .s(9, 0, 4,     -1f,   0,  0.6f,        4, 11)
                .s(0, -4, -4,    1.25664f, 0, 0,        4, 9)
        ), "bone", "body"));
        // head: spikes
        l.add(new Attach(build(g -> g
                .s(-6, -16, 0, 0, 0, -0.5f,             4, 14)
                .s(6, -16, 0, 0, 0,  0.5f,              4, 14)
                .s(0, -16, 1, -0.3f, 0, 0,              4, 11)
                .s(-8, -9, 0, 0, 0, -1.4137199f,        3, 8)
                .s(8, -9, 0,  0, 0,  1.4137199f,        3, 8)
        ), "bone", "body", "head"));
        // arms: crystals along the arm + a shard near the end
        l.add(new Attach(build(g -> g
                .s(4, 4, 0, 0, 0, 1.1f,                 4, 12)
                .s(4, 14, 0, 0, 0, 1.1f,                4, 11)
                .s(0, 22, -4, FWD, 0, 0,                3, 8)
        ), "bone", "body", "left_arm"));
        // Mirror of left_arm in x offset and z rotation; the end shard at x=0 is shared.
        l.add(new Attach(build(g -> g
                .s(-4, 4, 0, 0, 0, -1.1f,               4, 12)
                .s(-4, 14, 0, 0, 0, -1.1f,              4, 11)
                .s(0, 22, -4, FWD, 0, 0,                3, 8)
        ), "bone", "body", "right_arm"));
        return l;
    }
}
