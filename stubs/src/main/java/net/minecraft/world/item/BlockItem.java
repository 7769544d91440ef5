// Stand-in for Minecraft's net.minecraft.world.item.BlockItem: the item of a block (recorded for Item.byBlock).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {

    public BlockItem(Block block, Properties p) {
        super(p);
        BY_BLOCK.put(block, this);
    }
}
