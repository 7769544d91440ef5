// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart: a posed box list with named children, drawn through the pose.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import org.joml.Quaternionf;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    public float f_233553_ = 1, f_233554_ = 1, f_233555_ = 1;
    public boolean f_104207_ = true;
    private final List<float[]> cubes; // each {x, y, z, w, h, d} in pixels
    private final Map<String, ModelPart> children;
    private PartPose initial = PartPose.f_171404_;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    public ModelPart m_171324_(String name) {
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("Can't find part " + name);
        return p;
    }

    /** Plain: the baked pose, which m_233569_ resetPose goes back to. */
    public void setInitialPose(PartPose p) { initial = p; m_233569_(); }

    public void m_233569_() {
        f_104200_ = initial.x(); f_104201_ = initial.y(); f_104202_ = initial.z();
        f_104203_ = initial.xRot(); f_104204_ = initial.yRot(); f_104205_ = initial.zRot();
        f_233553_ = f_233554_ = f_233555_ = 1;
    }

    /** Plain: copies another part's position and rotation. */
    public void copyFrom(ModelPart o) {
        f_104200_ = o.f_104200_; f_104201_ = o.f_104201_; f_104202_ = o.f_104202_;
        f_104203_ = o.f_104203_; f_104204_ = o.f_104204_; f_104205_ = o.f_104205_;
    }

    public void m_104299_(PoseStack pose) {
        pose.m_85837_(f_104200_ / 16f, f_104201_ / 16f, f_104202_ / 16f);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0)
            pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        if (f_233553_ != 1 || f_233554_ != 1 || f_233555_ != 1) pose.m_85841_(f_233553_, f_233554_, f_233555_);
    }

    public void m_104301_(PoseStack pose, VertexConsumer vc, int light, int overlay) { m_104306_(pose, vc, light, overlay, 1, 1, 1, 1); }

    /**
     * Emits four bare corners per face, with no texture coordinates or normals; Minecraft's render
     * draws each cube as textured quads with normals.
     */
    public void m_104306_(PoseStack pose, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_) return;
        pose.m_85836_();
        m_104299_(pose);
        PoseStack.Pose last = pose.m_85850_();
        float[] p = new float[3];
        for (float[] c : cubes) {
            for (int face = 0; face < 6; face++) { // two faces per axis, four corners each
                int ax = face / 2, u = (ax + 1) % 3, v = (ax + 2) % 3;
                for (int k = 0; k < 4; k++) {
                    p[ax] = c[ax] + (face % 2) * c[ax + 3];
                    p[u] = c[u] + (k == 1 || k == 2 ? c[u + 3] : 0);
                    p[v] = c[v] + (k >= 2 ? c[v + 3] : 0);
                    last.vertex(vc, p[0] / 16f, p[1] / 16f, p[2] / 16f, light, overlay, r, g, b, a);
                }
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(pose, vc, light, overlay, r, g, b, a);
        pose.m_85849_();
    }
}
