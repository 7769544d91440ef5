/*
 * Draws up to two extra passes of the entity's own model, only while it is evolved: a tinted base
 * skin and a glow texture. Each pass is gated separately by a null texture check and its own
 * predicate.
 */
package com.example.echogolem.client;

import com.example.echogolem.evolution.Evolution;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Predicate;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Overlay layer shown ONLY when the entity is evolved: base skin (optionally
 * translucent) + glow (full-bright emissive).
 */
public class EvolvedLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    private final ResourceLocation baseTex;
    private final ResourceLocation glowTex;
    private final boolean baseTranslucent;
    /**
     * Read as RGBA, so it needs at least four entries.
     */
    private final float[] baseColor;
    /**
     * Only the first three entries are read; the glow alpha is fixed at 1.
     */
    private final float[] glowColor;
    /**
     * Evaluated only when baseTex is non-null, because of the short-circuit order of the test.
     */
    private final Predicate<T> baseOn;
    private final Predicate<T> glowOn;

    public EvolvedLayer(RenderLayerParent<T, M> parent,
                        ResourceLocation baseTex, boolean baseTranslucent, float[] baseColor,
                        ResourceLocation glowTex, float[] glowColor,
                        Predicate<T> baseOn, Predicate<T> glowOn) {
        super(parent);
        this.baseTex = baseTex; this.baseTranslucent = baseTranslucent; this.baseColor = baseColor;
        this.glowTex = glowTex; this.glowColor = glowColor;
        this.baseOn = baseOn; this.glowOn = glowOn;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, T entity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        if (entity.m_20145_() || !Evolution.isEvolved(entity)) return;
        int overlay = LivingEntityRenderer.m_115338_(entity, 0f);

        if (baseTex != null && baseOn.test(entity)) {
            // The flag chooses between two render types for the same texture; the alpha in
            // baseColor is passed either way.
            RenderType t = baseTranslucent
                    ? RenderType.m_110473_(baseTex)
                    : RenderType.m_110458_(baseTex);
            m_117386_().m_7695_(poseStack, buffer.m_6299_(t), light, overlay,
                    baseColor[0], baseColor[1], baseColor[2], baseColor[3]);
        }
        if (glowTex != null && glowOn.test(entity)) {
            // Uses a fixed light value and the fixed overlay constant, so this pass ignores both
            // the light argument and the overlay computed above.
            m_117386_().m_7695_(poseStack, buffer.m_6299_(RenderType.m_110488_(glowTex)),
                    0xF000F0, OverlayTexture.f_118083_,
                    glowColor[0], glowColor[1], glowColor[2], 1f);
        }
    }
}
