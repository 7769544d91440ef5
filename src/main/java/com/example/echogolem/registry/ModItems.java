/*
 * Declares the mod's items as lazy registrations: each static field hands ITEMS a name and a
 * supplier, and the supplier builds the item only when the item registry runs. The spawn eggs
 * refer to ModEntities registrations, and the four armor pieces share one material object.
 */
package com.example.echogolem.registry;

import com.example.echogolem.item.EchoHeartItem;
import com.example.echogolem.item.InfectedIronArmorMaterial;
import com.example.echogolem.item.SculkOrbItem;
import com.example.echogolem.item.SonicMaceItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * The RegistryObject fields below resolve only after ITEMS is attached to an event bus and the
     * item registry has fired; calling get() on them earlier fails.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "echogolem");

    /**
     * The only item here that passes 1 to m_41487_, alongside its epic rarity.
     */
    public static final RegistryObject<Item> ECHO_HEART = ITEMS.register("echo_heart",
            () -> new EchoHeartItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /**
     * 回响傀儡刷怪蛋。颜色: 暗青色底 + 青色斑点。
     */
    public static final RegistryObject<Item> ECHO_GOLEM_SPAWN_EGG = ITEMS.register("echo_golem_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ECHO_GOLEM, 0x0B2B3A, 0x2DE2E6, new Item.Properties()));

    /**
     * "铁螃蟹"刷怪蛋。斑点颜色与回响傀儡刷怪蛋相同。
     */
    public static final RegistryObject<Item> IRON_CRAB_SCULK_SPAWN_EGG = ITEMS.register("iron_crab_sculk_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.IRON_CRAB_SCULK, 0x8C6A55, 0x2DE2E6, new Item.Properties()));

    public static final RegistryObject<Item> SCULK_ORB = ITEMS.register("sculk_orb",
            () -> new SculkOrbItem(new Item.Properties().m_41497_(Rarity.RARE)));

    /**
     * A plain Item with uncommon rarity and no subclass, so it adds no behaviour of its own.
     */
    public static final RegistryObject<Item> INFECTED_IRON_INGOT = ITEMS.register("infected_iron_ingot",
            () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    /**
     * The only item given a m_41503_ value, 500, besides its epic rarity.
     */
    public static final RegistryObject<Item> SONIC_MACE = ITEMS.register("sonic_mace",
            () -> new SonicMaceItem(new Item.Properties().m_41503_(500).m_41497_(Rarity.EPIC)));

    // 受污染的铁盔甲套装。
    public static final RegistryObject<Item> INFECTED_IRON_HELMET = ITEMS.register("infected_iron_helmet",
            () -> new ArmorItem(InfectedIronArmorMaterial.INSTANCE, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * The armor pieces differ only in ArmorItem.Type; InfectedIronArmorMaterial.INSTANCE supplies
     * what they share, so editing that material changes all four.
     */
    public static final RegistryObject<Item> INFECTED_IRON_CHESTPLATE = ITEMS.register("infected_iron_chestplate",
            () -> new ArmorItem(InfectedIronArmorMaterial.INSTANCE, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> INFECTED_IRON_LEGGINGS = ITEMS.register("infected_iron_leggings",
            () -> new ArmorItem(InfectedIronArmorMaterial.INSTANCE, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> INFECTED_IRON_BOOTS = ITEMS.register("infected_iron_boots",
            () -> new ArmorItem(InfectedIronArmorMaterial.INSTANCE, ArmorItem.Type.BOOTS, new Item.Properties()));
}
