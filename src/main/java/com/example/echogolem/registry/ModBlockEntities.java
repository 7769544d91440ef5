/*
 * Registers the sculk crystal's block entity type under the echogolem namespace, with
 * ModBlocks.SCULK_CRYSTAL as the block it is built for.
 */
package com.example.echogolem.registry;

import com.example.echogolem.block.SculkCrystalBlock;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES
            = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "echogolem");

    /**
     * The block is looked up inside the supplier, so get() runs only when Forge fills this
     * registry, which happens after blocks are registered; calling get() earlier would throw.
     */
    public static final RegistryObject<BlockEntityType<SculkCrystalBlock.SculkCrystalBlockEntity>> SCULK_CRYSTAL =
            BLOCK_ENTITIES.register("sculk_crystal", () -> BlockEntityType.Builder
                    .m_155273_(SculkCrystalBlock.SculkCrystalBlockEntity::new,
                            ModBlocks.SCULK_CRYSTAL.get())
                    .m_58966_(null));
}
