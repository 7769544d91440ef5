/*
 * Draws the orb entity by rendering its item stack at full brightness, raised 0.225 and turned
 * about a horizontal axis taken from the entity. The roll angle is read in degrees and blended
 * between its previous and current values. The base renderer is called after the pose is restored
 * so its own drawing is not rotated.
 */
package com.example.echogolem.client;

import com.example.echogolem.entity.SculkOrbEntity;
import com.example.echogolem.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;

/** Renders the orb entity as its full-bright item, rolling about its horizontal axis. */
public class SculkOrbRenderer extends EntityRenderer<SculkOrbEntity> {
    private final ItemRenderer itemRenderer;

    public SculkOrbRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.itemRenderer = ctx.m_174025_();
        this.f_114477_ = 0.2f;
    }

    @Override
    public void m_7392_(SculkOrbEntity entity, float yaw, float partialTick, PoseStack stack,
                       MultiBufferSource buffers, int light) {
        stack.m_85836_();
        // The lift and rotation are pushed here and popped before super, so only the item gets
        // them.
        stack.m_85837_(0.0, 0.225, 0.0);
        float angle = Mth.m_14179_(partialTick, entity.rollAngleO, entity.rollAngle);
        // The axis has a zero y component, so the orb always rolls about a horizontal line, and
        // the degree value is converted to radians for the quaternion.
        stack.m_252781_(new Quaternionf().rotationAxis((float) Math.toRadians(angle), entity.axisX, 0f, entity.axisZ));
        // A fresh stack is built each frame. The light is fixed at 0xF000F0 instead of the light
        // argument, so the orb is drawn at full brightness.
        itemRenderer.m_269128_(new ItemStack(ModItems.SCULK_ORB.get()), ItemDisplayContext.FIXED, 0xF000F0,
                OverlayTexture.f_118083_, stack, buffers, entity.m_9236_(), entity.m_19879_());
        stack.m_85849_();
        super.m_7392_(entity, yaw, partialTick, stack, buffers, light);
    }

    @Override
    public ResourceLocation m_5478_(SculkOrbEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
