/*
 * Declares the mod's three blocks and their block items. The blocks go into BLOCKS here, but the
 * items go into ModItems.ITEMS, so both deferred registers must be attached for the items to
 * exist. Each item supplier calls its block's get(), which works because Forge registers blocks
 * before items.
 */
package com.example.echogolem.registry;

import com.example.echogolem.block.RustedIronTrapBlock;
import com.example.echogolem.block.SculkCrystalBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HalfTransparentBlock;
import net.minecraft.world.level.block.SculkSensorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.SculkSensorPhase;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "echogolem");

    public static final RegistryObject<Block> RUSTED_IRON_TRAP = BLOCKS.register("rusted_iron_trap",
            () -> new RustedIronTrapBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283750_)
                    .m_60913_(3.0f, 6.0f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60999_()));

    public static final RegistryObject<Item> RUSTED_IRON_TRAP_ITEM =
            ModItems.ITEMS.register("rusted_iron_trap",
                    () -> new BlockItem(RUSTED_IRON_TRAP.get(), new Item.Properties()));

    /**
     * Gives the same light value, 5, for every state.
     */
    public static final RegistryObject<Block> SCULK_CRYSTAL_BLOCK = BLOCKS.register(
            "sculk_crystal_block",
            () -> new HalfTransparentBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283772_)
                    .m_60913_(2.0f, 6.0f)
                    .m_60918_(SoundType.f_154654_)
                    .m_60953_(state -> 5).m_60955_().m_60999_()));

    /**
     * Light depends on the state: 14 when SculkSensorBlock.m_154487_ reads ACTIVE, otherwise 6.
     * SculkCrystalBlock's states must therefore carry the property that this accessor reads.
     */
    public static final RegistryObject<Block> SCULK_CRYSTAL =
            BLOCKS.register("sculk_crystal", () -> new SculkCrystalBlock(BlockBehaviour.Properties
                    .m_284310_()
                    .m_284180_(MapColor.f_283772_)
                    .m_60913_(2.0f, 6.0f)
                    .m_60918_(SoundType.f_154654_)
                    .m_60953_(state -> SculkSensorBlock.m_154487_(state) == SculkSensorPhase.ACTIVE ? 14 : 6).m_60955_()
                    .m_60999_()));

    /**
     * Each block item reuses its block's registry name, so a block and its item share one id.
     */
    public static final RegistryObject<Item> SCULK_CRYSTAL_BLOCK_ITEM = ModItems.ITEMS.register(
            "sculk_crystal_block", () -> new BlockItem(SCULK_CRYSTAL_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> SCULK_CRYSTAL_ITEM = ModItems.ITEMS.register(
            "sculk_crystal", () -> new BlockItem(SCULK_CRYSTAL.get(), new Item.Properties()));
}
