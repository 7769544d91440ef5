/*
 * Checks the sonic mace's falling bonus, the infected iron armour's stats and repair items, the
 * iron crab's spawning, hiding, clamping and cracks, and the mod's effects. maceHit builds a new
 * world for each call, so every measurement starts from a zombie at 20 health. spawns asks the
 * crab's registered spawn rules about one spot above the stone floor.
 */
package com.example.echogolem;

import static org.junit.jupiter.api.Assertions.*;

import com.example.echogolem.entity.IronCrabSculkEntity;
import com.example.echogolem.item.InfectedIronArmorMaterial;
import com.example.echogolem.registry.ModEffects;
import com.example.echogolem.registry.ModEntities;
import com.example.echogolem.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.GameType;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ItemsAndCrabTest {

    /** Health a zombie loses to a falling player holding the mace: by the player's attack or by other damage. */
    private static float maceHit(ItemStack mace, float fall, boolean flying, boolean playerAttack) {
        TestWorld w = new TestWorld();
        ServerPlayer p = w.player(0, 0);
        Zombie z = w.add(EntityType.ZOMBIE, 1, 0);
        p.m_21008_(InteractionHand.MAIN_HAND, mace);
        // Fall distance and the flying flag are set directly just before the hit.
        p.f_19789_ = fall;
        p.m_150110_().f_35935_ = flying;
        if (playerAttack) p.m_5706_(z);
        else z.m_6469_(p.m_269291_().m_269333_(p), 1);
        // The zombie starts at 20, so this is the health it lost.
        return 20 - z.m_21223_();
    }

    private static boolean spawns(TestWorld w, int y) {
        return SpawnPlacements.checkSpawnRules(ModEntities.IRON_CRAB_SCULK.get(), w.level, MobSpawnType.NATURAL,
                new BlockPos(0, y, 0), w.level.f_46441_);
    }

    @Test
    void fallingPlayerSmashesWithTheSonicMace() {
        ItemStack mace = new ItemStack(ModItems.SONIC_MACE.get());
        assertEquals(1 + (4 - 1.5f) * 4, maceHit(mace, 4, false, true)); // fist 1 + 4 a block fallen past 1.5
        // One smash uses one point of durability.
        assertEquals(1, mace.m_41773_());
    }

    @Test
    void noSmashBonusForASpentMaceARestingOrFlyingPlayerOrOtherDamage() {
        ItemStack spent = new ItemStack(ModItems.SONIC_MACE.get());
        // Damage 499 leaves a single use; such a mace adds nothing to the fist's 1.
        spent.m_41721_(500 - 1);
        assertEquals(1f, maceHit(spent, 4, false, true));
        ItemStack mace = new ItemStack(ModItems.SONIC_MACE.get());
        // A fall of exactly 1.5 gives no bonus, so only a fall past 1.5 counts. A flying player or
        // other damage also gets only 1.
        assertEquals(1f, maceHit(mace, 1.5f, false, true));
        assertEquals(1f, maceHit(mace, 4, true, true));
        assertEquals(1f, maceHit(mace, 4, false, false));
    }

    @Test
    void infectedIronArmorMaterial() {
        List<RegistryObject<net.minecraft.world.item.Item>> set = List.of(ModItems.INFECTED_IRON_HELMET,
                ModItems.INFECTED_IRON_CHESTPLATE, ModItems.INFECTED_IRON_LEGGINGS, ModItems.INFECTED_IRON_BOOTS);
        // Durability is a per-slot base times 37, in helmet, chestplate, leggings, boots order;
        // for example the chestplate has 16 × 37 = 592.
        int[] durability = {11 * 37, 16 * 37, 15 * 37, 13 * 37}, defense = {3, 8, 6, 3};
        for (int i = 0; i < 4; i++) {
            ArmorItem piece = (ArmorItem) set.get(i).get();
            assertSame(InfectedIronArmorMaterial.INSTANCE, piece.m_40401_());
            assertEquals(durability[i], piece.m_41462_());
            assertEquals(defense[i], piece.m_40404_());
        }
        Ingredient repair = InfectedIronArmorMaterial.INSTANCE.m_6230_();
        assertTrue(repair.test(new ItemStack(ModItems.INFECTED_IRON_INGOT.get())));
        assertTrue(repair.test(new ItemStack(Items.f_220224_)));
        assertFalse(repair.test(new ItemStack(ModItems.ECHO_HEART.get())));
    }

    @Test
    void crabSpawnsHidesOpensClampsAndFlickers() {
        TestWorld w = new TestWorld();
        // The stone at y 63 lets a natural spawn happen at y 64.
        assertTrue(spawns(w, 64));
        ServerPlayer p = w.player(2, 0);
        p.setGameMode(GameType.CREATIVE);
        IronCrabSculkEntity crab = w.add(ModEntities.IRON_CRAB_SCULK.get(), 0, 0);
        // With only a creative player near, the crab stays hidden. After 10 ticks hide is 1 and
        // hideO, last tick's value, is 0.9, so it closes by 0.1 per tick.
        w.tick(10);
        assertEquals(1f, crab.hide);
        assertEquals(0.9f, crab.hideO, 1e-6f);

        p.setGameMode(GameType.SURVIVAL);
        // Once the player 2 blocks away turns survival, one tick makes it the target, starts
        // opening (hide 0.9), deals 5 damage and clamps it for 40 ticks.
        w.tick(1);
        assertSame(p, crab.m_5448_());
        assertEquals(0.9f, crab.hide, 1e-6f);
        assertEquals(1f, crab.hideO);
        assertEquals(15f, p.m_21223_());
        assertEquals(40, p.m_21124_(ModEffects.CLAMPED.get()).m_19557_());
        assertTrue(crab.isClamping());

        p.m_6034_(6, 64, 0); // out of reach, still the target
        // The effect and isClamping end together on the 40th tick, even with the player out of
        // reach. The target stays and hide has reached 0.
        for (int t = 1; t <= 40; t++) {
            w.tick(1);
            assertEquals(t < 40, p.m_21023_(ModEffects.CLAMPED.get()));
            assertEquals(t < 40, crab.isClamping());
        }
        assertSame(p, crab.m_5448_());
        assertEquals(0f, crab.hide);

        p.m_5706_(crab);
        w.tick(1);
        assertEquals(12, crab.flickerTicks);
    }

    @Test
    void crabCracksByLostHealth() {
        TestWorld w = new TestWorld();
        IronCrabSculkEntity crab = w.add(ModEntities.IRON_CRAB_SCULK.get(), 0, 0);
        for (int level = 0; level <= 3; level++) {
            assertEquals(level, crab.getCrackLevel()); // 30, then exactly 3/4, 1/2 and 1/4 of it
            // 7.5 is a quarter of the crab's 30 health, so each hit lands exactly on the next
            // threshold. This shows the boundary value already counts as the next level.
            crab.m_6469_(crab.m_269291_().outOfWorld(), 7.5f);
        }
    }

    @Test
    void effectsPoisonHoldAndRaiseMaxHealth() {
        TestWorld w = new TestWorld();
        Zombie z = w.add(EntityType.ZOMBIE, 0, 0);
        z.m_7292_(new MobEffectInstance(ModEffects.SCULK_POISON.get(), 80));
        // After 40 ticks one point is gone, and the 41st tick takes another. By tick 80 the effect
        // has ended.
        w.tick(40);
        assertEquals(19f, z.m_21223_());
        w.tick(1);
        assertEquals(18f, z.m_21223_()); // every 40 ticks at level I
        w.tick(39);
        assertFalse(z.m_21023_(ModEffects.SCULK_POISON.get()));

        z.m_7292_(new MobEffectInstance(ModEffects.CLAMPED.get(), 20));
        // CLAMPED drops the attribute to 0 at once, and it returns to 0.23 when the 20 ticks end.
        assertEquals(0.0, z.m_21133_(Attributes.f_22279_));
        w.tick(20);
        assertEquals(0.23, z.m_21133_(Attributes.f_22279_), 1e-9);

        z.m_7292_(new MobEffectInstance(ModEffects.EVOLVED.get(), -1));
        // EVOLVED with duration −1 raises the zombie's max health from 20 to 30.
        assertEquals(30f, z.m_21233_());
    }
}
