// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType: a named draw mode with a texture, cached per (name, texture).
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public final class RenderType {
    private static final Map<String, RenderType> CACHE = new ConcurrentHashMap<>();
    public final String name;
    public final ResourceLocation texture;
    private final String key;

    private RenderType(String name, ResourceLocation texture, String key) { this.name = name; this.texture = texture; this.key = key; }

    /** Plain: the render type of that name and texture; equal calls return the same object. */
    public static RenderType of(String name, ResourceLocation texture) {
        String key = name + "(" + texture + ")";
        return CACHE.computeIfAbsent(key, k -> new RenderType(name, texture, k));
    }

    public static RenderType m_110488_(ResourceLocation tex) { return of("eyes", tex); }
    public static RenderType m_110458_(ResourceLocation tex) { return of("entityCutoutNoCull", tex); }
    public static RenderType m_110473_(ResourceLocation tex) { return of("entityTranslucent", tex); }
    public static RenderType m_110452_(ResourceLocation tex) { return of("entityCutout", tex); }

    @Override public String toString() { return key; }
}
