// Stand-in for Minecraft's net.minecraft.client.model.Model: something drawn into a vertex consumer with a texture's render type.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Model {
    /**
     * Always entityCutoutNoCull here; Minecraft asks the model's render-type function.
     */
    public RenderType m_103119_(ResourceLocation texture) { return RenderType.m_110458_(texture); }
    public abstract void m_7695_(PoseStack pose, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a);
}
