// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.CubeListBuilder: collects a part's boxes (texture offsets unused).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    final List<float[]> cubes = new ArrayList<>();

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }
    /**
     * Offset ignored; Minecraft's texOffs sets UVs for later boxes.
     */
    public CubeListBuilder m_171514_(int u, int v) { return this; }
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) { cubes.add(new float[] {x, y, z, w, h, d}); return this; }
}
