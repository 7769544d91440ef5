// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexConsumer: receives already-transformed vertices.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void vertex(float x, float y, float z, int light, int overlay, float r, float g, float b, float a);
}
