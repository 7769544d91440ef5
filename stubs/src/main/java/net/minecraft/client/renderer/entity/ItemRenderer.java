// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ItemRenderer: draws an item stack as one quad in an "item" render type.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRenderer {
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
                          MultiBufferSource buffers, Level level, int seed) {
        // One flat unit quad that ignores context, level and seed; the public ItemRenderer draws
        // the item's baked model.
        VertexConsumer vc = buffers.m_6299_(RenderType.of("item", ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
        PoseStack.Pose p = pose.m_85850_();
        p.vertex(vc, -0.5f, -0.5f, 0f, light, overlay, 1f, 1f, 1f, 1f);
        p.vertex(vc, 0.5f, -0.5f, 0f, light, overlay, 1f, 1f, 1f, 1f);
        p.vertex(vc, 0.5f, 0.5f, 0f, light, overlay, 1f, 1f, 1f, 1f);
        p.vertex(vc, -0.5f, 0.5f, 0f, light, overlay, 1f, 1f, 1f, 1f);
    }
}
