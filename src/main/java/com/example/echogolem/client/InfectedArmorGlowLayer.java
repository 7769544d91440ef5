/*
 * Redraws each infected iron armor piece a player wears with a glow texture at full light. For
 * every armor slot the worn item is kept only if it is an ArmorItem whose material is the same
 * instance as InfectedIronArmorMaterial.INSTANCE. The matching piece is then drawn on one of two
 * armor models, posed from the player's model, with every part hidden except those that piece
 * covers. Both models are built once and reused for every slot and frame, so their pose and
 * visibility are rewritten before each draw.
 */
package com.example.echogolem.client;

import com.example.echogolem.item.InfectedIronArmorMaterial;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;

/** Full-bright glow over each piece of infected iron armor a player wears. */
public class InfectedArmorGlowLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * ClientTest builds the same render type as ARMOR_GLOW to count this layer's vertices.
     */
    private static final RenderType GLOW = RenderType.m_110488_(
            new ResourceLocation("echogolem", "textures/models/armor/infected_iron_glow.png"));
    /**
     * Hand slots are never checked, so armor held in a hand draws no glow.
     */
    private static final EquipmentSlot[] SLOTS =
            {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    // Same two layers the vanilla armor layer uses: leggings sit on the inner one.
    private final HumanoidArmorModel<AbstractClientPlayer> inner, outer;

    /**
     * Each model is baked once from the model set's inner or outer armor layer.
     */
    public InfectedArmorGlowLayer(PlayerRenderer renderer, EntityModelSet models) {
        super(renderer);
        this.inner = new HumanoidArmorModel<>(models.m_171103_(ModelLayers.f_171167_));
        this.outer = new HumanoidArmorModel<>(models.m_171103_(ModelLayers.f_171168_));
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light, AbstractClientPlayer player,
                        float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : SLOTS) {
            // Anything that is not an ArmorItem, including an empty stack, fails the pattern match
            // and is skipped.
            if (!(player.m_6844_(slot).m_41720_() instanceof ArmorItem armor)
                    || armor.m_40401_() != InfectedIronArmorMaterial.INSTANCE) continue;
            HumanoidArmorModel<AbstractClientPlayer> model = slot == EquipmentSlot.LEGS ? inner : outer;
            // Posed like the player's model, then only the parts this piece covers are shown.
            m_117386_().m_102872_(model);
            // The models are shared across slots and frames, so parts shown for an earlier piece
            // must be hidden first.
            model.m_8009_(false);
            switch (slot) {
                // The helmet shows two parts, which ClientTest counts as head and hat.
                case HEAD -> model.f_102808_.f_104207_ = model.f_102809_.f_104207_ = true;
                case CHEST -> model.f_102810_.f_104207_ = model.f_102811_.f_104207_ = model.f_102812_.f_104207_ = true;
                // The leggings show one part that the chestplate also shows, but on the inner
                // model, so the two never share a draw.
                case LEGS -> model.f_102810_.f_104207_ = model.f_102813_.f_104207_ = model.f_102814_.f_104207_ = true;
                // Only feet reach this branch: the boots show the same two parts as the leggings,
                // on the outer model.
                default -> model.f_102813_.f_104207_ = model.f_102814_.f_104207_ = true;
            }
            // 0xF000F0: full block and sky light, so the glow ignores the world's darkness.
            model.m_7695_(pose, buffer.m_6299_(GLOW), 0xF000F0, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
