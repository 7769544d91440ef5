/*
 * Registers four entity types: two MONSTER mobs and two MISC entities. Each is built from a
 * constructor reference and a box size, and each builder's final m_20712_ string repeats its
 * registry name. The suppliers run only when Forge fills the entity type registry.
 */
package com.example.echogolem.registry;

import com.example.echogolem.entity.EchoGolemEntity;
import com.example.echogolem.entity.IronCrabSculkEntity;
import com.example.echogolem.entity.SculkOrbEntity;
import com.example.echogolem.projectile.BoneSpikeProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "echogolem");

    /**
     * The golem has the largest box, 1.8 by 3.0, and is the only type given the m_20719_ call.
     */
    public static final RegistryObject<EntityType<EchoGolemEntity>> ECHO_GOLEM =
            ENTITIES.register("echo_golem", () -> EntityType.Builder
                    .m_20704_(EchoGolemEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.8f, 3.0f)
                    .m_20719_()
                    .m_20702_(10)
                    .m_20712_("echo_golem"));

    public static final RegistryObject<EntityType<BoneSpikeProjectile>> BONE_SPIKE =
            ENTITIES.register("bone_spike", () -> EntityType.Builder
                    .<BoneSpikeProjectile>m_20704_(BoneSpikeProjectile::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(6)
                    .m_20717_(2)
                    .m_20712_("bone_spike"));

    public static final RegistryObject<EntityType<SculkOrbEntity>> SCULK_ORB =
            ENTITIES.register("sculk_orb", () -> EntityType.Builder
                    .m_20704_(SculkOrbEntity::new, MobCategory.MISC)
                    .m_20699_(0.45f, 0.45f)
                    .m_20702_(8)
                    .m_20717_(1)
                    .m_20712_("sculk_orb"));

    public static final RegistryObject<EntityType<IronCrabSculkEntity>> IRON_CRAB_SCULK =
            ENTITIES.register("iron_crab_sculk", () -> EntityType.Builder
                    .m_20704_(IronCrabSculkEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.3f, 1.0f)
                    .m_20702_(8)
                    .m_20712_("iron_crab_sculk"));
}
