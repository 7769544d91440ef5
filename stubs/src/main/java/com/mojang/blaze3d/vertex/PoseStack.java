// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack: a stack of joml pose matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.*;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.add(new Pose(new Matrix4f())); }
    public void m_85836_() { poses.addLast(new Pose(new Matrix4f(m_85850_().pose))); }
    public void m_85849_() { poses.removeLast(); }
    public Pose m_85850_() { return poses.getLast(); }
    public void m_85837_(double x, double y, double z) { m_85850_().pose.translate((float) x, (float) y, (float) z); }
    public void m_85841_(float x, float y, float z) { m_85850_().pose.scale(x, y, z); }
    public void m_252781_(Quaternionf q) { m_85850_().pose.rotate(q); }

    /**
     * Holds only the position matrix; Minecraft's Pose also carries a normal matrix that rotations
     * and scales update.
     */
    public static final class Pose {
        final Matrix4f pose;
        Pose(Matrix4f pose) { this.pose = pose; }

        /** Plain: transforms a point by this pose into the consumer. */
        public void vertex(VertexConsumer vc, float x, float y, float z, int light, int overlay, float r, float g, float b, float a) {
            Vector3f p = pose.transformPosition(x, y, z, new Vector3f());
            vc.vertex(p.x, p.y, p.z, light, overlay, r, g, b, a);
        }
    }
}
