/*
 * Checks that loading the mod through standin.ModLoader fills each registry with the expected
 * number of this mod's entries. It also gives the golem and crab their attributes and the crab its
 * ground spawn placement, fills creative tabs in a set order, and registers EvolvedPacket as
 * message 0. ours counts a registry's echogolem entries, and items lists a tab's contents as
 * items.
 */
package com.example.echogolem;

import static org.junit.jupiter.api.Assertions.*;

import com.example.echogolem.entity.IronCrabSculkEntity;
import com.example.echogolem.network.EvolvedPacket;
import com.example.echogolem.network.ModNetwork;
import com.example.echogolem.registry.ModBlocks;
import com.example.echogolem.registry.ModCreativeTabs;
import com.example.echogolem.registry.ModEntities;
import com.example.echogolem.registry.ModItems;

import java.util.Collection;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

import standin.ModLoader;

class LoadingTest {

    private static <T> long ours(IForgeRegistry<T> registry) {
        // Counts only keys in the echogolem namespace, so vanilla entries in the same registry
        // leave the numbers unchanged.
        return registry.getValues().stream().filter(v -> registry.getKey(v).m_135827_().equals("echogolem")).count();
    }

    private static List<Item> items(ResourceKey<net.minecraft.world.item.CreativeModeTab> key) {
        return ModLoader.tabContents(key).stream().map(ItemStack::m_41720_).toList();
    }

    @Test
    void loadingRegistersEverythingAndSetsUpTheGame() {
        // Creating a TestWorld runs its static ModLoader.load, so the registries are filled before
        // these counts.
        TestWorld w = new TestWorld();
        assertEquals(4, ours(ForgeRegistries.ENTITY_TYPES));
        assertEquals(13, ours(ForgeRegistries.ITEMS));
        assertEquals(3, ForgeRegistries.ITEMS.getValues().stream().filter(i -> i instanceof BlockItem).count());
        assertEquals(3, ours(ForgeRegistries.MOB_EFFECTS));
        assertEquals(3, ours(ForgeRegistries.BLOCKS));
        assertEquals(1, ours(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(1, ours(ForgeRegistries.FEATURES));
        assertEquals(1, ours(ForgeRegistries.forKey(Registries.f_279569_)));
        assertEquals(1, ours(ForgeRegistries.forKey(Registries.f_256827_)));

        // The golem has 200 max health; the crab has 30 and 10 for the attribute read next.
        assertEquals(200.0F, w.golem(0, 0).m_21233_());
        IronCrabSculkEntity crab = w.add(ModEntities.IRON_CRAB_SCULK.get(), 2, 0);
        assertEquals(30.0F, crab.m_21233_());
        assertEquals(10.0, crab.m_21133_(Attributes.f_22284_));
        assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.get(ModEntities.IRON_CRAB_SCULK.get()).placement());

        // Tabs are compared as ordered lists, so the order in which entries are added to each
        // vanilla tab matters.
        assertEquals(List.of(ModItems.ECHO_GOLEM_SPAWN_EGG.get(), ModItems.IRON_CRAB_SCULK_SPAWN_EGG.get()), items(CreativeModeTabs.f_256731_));
        assertEquals(List.of(ModItems.ECHO_HEART.get(), ModItems.INFECTED_IRON_INGOT.get()), items(CreativeModeTabs.f_256968_));
        assertEquals(3, items(CreativeModeTabs.f_256791_).size());
        assertEquals(5, items(CreativeModeTabs.f_256797_).size());
        // The mod's own tab holds all thirteen items in this exact order, ending with the three
        // block items.
        Collection<RegistryObject<Item>> written = List.of(ModItems.ECHO_GOLEM_SPAWN_EGG, ModItems.IRON_CRAB_SCULK_SPAWN_EGG,
                ModItems.SCULK_ORB, ModItems.ECHO_HEART, ModItems.INFECTED_IRON_INGOT, ModItems.SONIC_MACE,
                ModItems.INFECTED_IRON_HELMET, ModItems.INFECTED_IRON_CHESTPLATE, ModItems.INFECTED_IRON_LEGGINGS,
                ModItems.INFECTED_IRON_BOOTS, ModBlocks.RUSTED_IRON_TRAP_ITEM, ModBlocks.SCULK_CRYSTAL_BLOCK_ITEM,
                ModBlocks.SCULK_CRYSTAL_ITEM);
        // The tab key is built from the registered tab's id, because the tab is looked up by key
        // rather than by object.
        assertEquals(written.stream().map(RegistryObject::get).toList(),
                items(ResourceKey.m_135785_(Registries.f_279569_, ModCreativeTabs.ECHO_GOLEM_TAB.getId())));

        // The channel's first message type is EvolvedPacket.
        assertEquals(EvolvedPacket.class, ModNetwork.CHANNEL.messageType(0));
    }
}
