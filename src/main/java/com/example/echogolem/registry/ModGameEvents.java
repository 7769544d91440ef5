/*
 * Registers one game event, whose internal name matches its registry id rusted_trap_creak. It is
 * created with the value 32 when the game event registry is populated.
 */
package com.example.echogolem.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModGameEvents {
    public static final DeferredRegister<GameEvent> GAME_EVENTS =
            DeferredRegister.create(Registries.f_256827_, "echogolem");

    public static final RegistryObject<GameEvent> RUSTED_CREAK = GAME_EVENTS.register(
            "rusted_trap_creak", () -> new GameEvent("rusted_trap_creak", 32));
}
