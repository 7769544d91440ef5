// Stand-in for Forge's net.minecraftforge.event.entity.SpawnPlacementRegisterEvent: registers spawn placements of entity types.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation { OR, AND, REPLACE }

    // No type here has an earlier placement to combine with, so every operation just sets it.
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placementType,
            Heightmap.Types heightmapType, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.put(type, placementType, heightmapType, predicate);
    }
}
