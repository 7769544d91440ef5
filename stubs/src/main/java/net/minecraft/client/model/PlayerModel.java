// Stand-in for Minecraft's net.minecraft.client.model.PlayerModel: the player's biped model (wide or slim arms).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    /**
     * slim is ignored and no sleeve or jacket parts are read, unlike Minecraft's player model.
     */
    public PlayerModel(ModelPart root, boolean slim) { super(root); }
}
