/*
 * Sets up the mod when the loader constructs it. It gets the mod event bus, initialises
 * networking, attaches each deferred register to that bus, and then subscribes three handlers.
 * When the bus fires their events later, those handlers give attribute sets to the two mob types,
 * a ground spawn rule to the sculk crab, and the mod's items to four creative tabs. The handlers
 * call get() on registry objects, so they rely on the registers having been attached to the bus
 * first.
 */
package com.example.echogolem;

import com.example.echogolem.entity.EchoGolemEntity;
import com.example.echogolem.entity.IronCrabSculkEntity;
import com.example.echogolem.network.ModNetwork;
import com.example.echogolem.registry.ModBlockEntities;
import com.example.echogolem.registry.ModBlocks;
import com.example.echogolem.registry.ModCreativeTabs;
import com.example.echogolem.registry.ModEffects;
import com.example.echogolem.registry.ModEntities;
import com.example.echogolem.registry.ModFeatures;
import com.example.echogolem.registry.ModGameEvents;
import com.example.echogolem.registry.ModItems;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(EchoGolemMod.MODID)
public class EchoGolemMod {

    public static final String MODID = "echogolem";

    public EchoGolemMod() {
        // Every register and listener below is attached to this one mod bus.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        ModNetwork.init();

        ModEntities.ENTITIES.register(bus);
        ModItems.ITEMS.register(bus);
        ModEffects.EFFECTS.register(bus);
        ModBlocks.BLOCKS.register(bus);
        ModBlockEntities.BLOCK_ENTITIES.register(bus);
        ModFeatures.FEATURES.register(bus);
        ModCreativeTabs.TABS.register(bus);
        ModGameEvents.GAME_EVENTS.register(bus);

        // The method references are bound to this instance, and the bus picks each event type from
        // the method's parameter.
        bus.addListener(this::registerAttributes);
        bus.addListener(this::registerSpawnPlacements);
        bus.addListener(this::addToCreativeTabs);
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        // Each mob type gets its own builder, the golem's from m_28883_ and the crab's from
        // createAttributes, and both are finished with m_22265_ before being stored.
        event.put(ModEntities.ECHO_GOLEM.get(), EchoGolemEntity.m_28883_().m_22265_());
        event.put(ModEntities.IRON_CRAB_SCULK.get(), IronCrabSculkEntity.createAttributes().m_22265_());
    }

    private void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // Only the crab gets a placement rule here. OR combines checkSpawnRules with any rule
        // already registered for that type, so either one passing allows the spawn.
        event.register(
                ModEntities.IRON_CRAB_SCULK.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                IronCrabSculkEntity::checkSpawnRules,
                SpawnPlacementRegisterEvent.Operation.OR);
    }

    private void addToCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are compared by identity, and each branch names a different key, so every item
        // goes into exactly one tab.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(ModItems.ECHO_GOLEM_SPAWN_EGG);
            event.accept(ModItems.IRON_CRAB_SCULK_SPAWN_EGG);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.accept(ModItems.ECHO_HEART);
            event.accept(ModItems.INFECTED_IRON_INGOT);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            // These block items are taken from ModBlocks, not ModItems.
            event.accept(ModBlocks.RUSTED_IRON_TRAP_ITEM);
            event.accept(ModBlocks.SCULK_CRYSTAL_ITEM);
            event.accept(ModBlocks.SCULK_CRYSTAL_BLOCK_ITEM);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.accept(ModItems.SONIC_MACE);
            event.accept(ModItems.INFECTED_IRON_HELMET);
            event.accept(ModItems.INFECTED_IRON_CHESTPLATE);
            event.accept(ModItems.INFECTED_IRON_LEGGINGS);
            event.accept(ModItems.INFECTED_IRON_BOOTS);
        }
    }
}
