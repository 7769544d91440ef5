/*
 * Drives the mod's gameplay through a TestWorld and checks results tick by tick. It covers a
 * projectile burst with distance-scaled damage, poison, a push and timed veins, and a periodic
 * sweep of vein records kept in saved data. It also covers a floor trap that creaks once, wakes a
 * nearby dormant golem and resets, a damaging beam between two crystals, and a worldgen feature
 * stacking crystal columns. JUnit builds a new instance per test, so every test gets a fresh
 * TestWorld.
 */
package com.example.echogolem;

import static org.junit.jupiter.api.Assertions.*;

import com.example.echogolem.block.*;
import com.example.echogolem.block.SculkCrystalBlock.Part;
import com.example.echogolem.entity.EchoGolemEntity;
import com.example.echogolem.projectile.BoneSpikeProjectile;
import com.example.echogolem.registry.*;
import com.example.echogolem.world.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.*;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.SculkSensorBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SculkSensorPhase;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import standin.Client;

class WorldTest {
    static final BlockState STONE = Blocks.f_50069_.m_49966_(), VEIN = Blocks.f_220856_.m_49966_();
    final TestWorld w = new TestWorld();
    final ServerLevel lv = w.level;

    static BlockPos at(int x, int y, int z) { return new BlockPos(x, y, z); }
    void set(BlockPos p, BlockState s) { lv.m_7731_(p, s, 3); }
    final BlockState trap = ModBlocks.RUSTED_IRON_TRAP.get().m_49966_(), crystal = ModBlocks.SCULK_CRYSTAL.get().m_49966_();
    LivingEntity zombie(double x, double z) { return w.add(EntityType.ZOMBIE, x, z); }
    static float lost(LivingEntity e) { return e.m_21233_() - e.m_21223_(); }

    /**
     * -1 marks no effect at all, kept apart from a remaining duration of 0.
     */
    static int poison(LivingEntity e) { MobEffectInstance i = e.m_21124_(ModEffects.SCULK_POISON.get()); return i == null ? -1 : i.m_19557_(); }

    BoneSpikeProjectile spike(LivingEntity owner, double x, double y) {
        BoneSpikeProjectile s = new BoneSpikeProjectile(lv, owner);
        s.m_6034_(x, y, 0.5); s.m_20334_(1, 0, 0); lv.m_7967_(s);
        return s;
    }

    /**
     * Maps each saved vein record's pos long to its expire game time; two records with the same
     * pos would merge into one key.
     */
    static Map<Long, Long> records(ServerLevel level) {
        ListTag l = level.m_8895_().save().m_128469_("echogolem_contamination").m_128437_("veins", 10);
        Map<Long, Long> out = new HashMap<>();
        for (int i = 0; i < l.size(); i++) out.put(l.m_128728_(i).m_128454_("pos"), l.m_128728_(i).m_128454_("expire"));
        return out;
    }

    static List<BlockPos> find(Level level, Block block) {
        List<BlockPos> out = new ArrayList<>(); level.forEachBlock((p, s) -> { if (s.m_60713_(block)) out.add(p); }); return out;
    }

    /**
     * Calls the feature directly; false means the site was refused.
     */
    boolean place(BlockPos origin) {
        return ((GiantSculkCrystalFeature) ModFeatures.GIANT_SCULK_CRYSTAL.get()).m_142674_(
                new FeaturePlaceContext<>(lv, lv.f_46441_, origin, NoneFeatureConfiguration.f_67816_));
    }

    boolean creaking(BlockPos p) { return lv.m_8055_(p).m_61143_(RustedIronTrapBlock.CREAKING); }
    long creaks() { return lv.gameEvents.stream().filter(e -> e == ModGameEvents.RUSTED_CREAK.get()).count(); }

    @Test
    void spikeBurstHurtsPoisonsPushesAndStains() {
        lv.fill(at(-10, 55, -10), at(15, 62, 10), STONE);
        EchoGolemEntity golem = w.golem(0.5, 0.5);
        LivingEntity zombie = zombie(5.5, 0.5), cow = w.add(EntityType.COW, 7, 0.5);
        // Two blocks short of the zombie at x 5.5, so it reaches it on the second tick.
        BoneSpikeProjectile spike = spike(golem, 3.5, 65);
        w.tick(1);
        assertEquals(65, spike.m_20186_()); // no gravity
        w.tick(1);
        assertTrue(spike.m_213877_());
        // Worked: 8 * (1 - 0.975 / 4.2) = 8 * 0.768 ≈ 6.14, damage falling linearly from 8 at the
        // burst to 0 at 4.2 blocks.
        assertEquals(8 * (1 - 0.975 / 4.2), lost(zombie), 1e-4); // burst at its feet, 0.975 below its middle
        assertEquals(200, poison(zombie));
        assertEquals(200, poison(cow));
        // Exact push: 0.5 along +x, away from the burst, and 0.25 up.
        assertEquals(0, cow.m_20184_().m_82554_(new Vec3(0.5, 0.25, 0)), 1e-9);
        List<BlockPos> veins = find(lv, Blocks.f_220856_);
        Map<Long, Long> rec = records(lv);
        assertFalse(veins.isEmpty());
        assertEquals(veins.size(), rec.size());
        // Each vein lies at y 64 within sqrt(10) of (5, 0) in x and z, on its DOWN face, with an
        // expiry 400 to 599 ticks after game time 2, the burst tick.
        for (BlockPos p : veins) {
            assertEquals(64, p.m_123342_());
            assertTrue(Math.pow(p.m_123341_() - 5, 2) + Math.pow(p.m_123343_(), 2) <= 10);
            assertTrue(lv.m_8055_(p).m_61143_(MultifaceBlock.m_153933_(Direction.DOWN)));
            long t = rec.get(p.m_121878_());
            assertTrue(t >= 2 + 400 && t <= 2 + 599, "expiry " + t);
        }
    }

    @Test
    void savedVeinsGoAtTheEndOfEvery20thTick() {
        BlockPos p = at(2, 64, 2);
        SculkContamination.get(lv).add(p, 30);
        // Rebuilds a level from saved data alone, so the record must survive saving.
        ServerLevel level = new ServerLevel(lv.m_8895_().save());
        level.m_7731_(p, VEIN, 3);
        // So far the sweep has run only at tick 20, before the record fell due at 30.
        for (int i = 0; i < 39; i++) level.tick();
        assertEquals(VEIN, level.m_8055_(p));
        assertEquals(Map.of(p.m_121878_(), 30L), records(level)); // untouched, so kept as loaded
        level.tick(); // due since 30; gone at the END of tick 40
        assertTrue(level.m_46859_(p));
        assertTrue(records(level).isEmpty());
    }

    @Test
    void trapCreaksWakesResetsAndShedsRust() {
        BlockPos p = at(0, 63, 0);
        set(p, trap);
        // Woken at 20 blocks; the other trap test leaves a golem about 35 blocks away asleep.
        EchoGolemEntity sleeper = w.golem(20.5, 0.5);
        sleeper.setDormant(true);
        LivingEntity zombie = zombie(0.5, 0.5);
        w.tick(1);
        assertTrue(creaking(p));
        assertEquals(1, creaks());
        assertFalse(sleeper.isDormant());
        assertSame(zombie, sleeper.m_5448_());
        // With the zombie gone the trap still creaks after 60 ticks in all and clears on tick 61.
        zombie.m_146870_();
        w.tick(59);
        assertTrue(creaking(p));
        w.tick(1);
        assertFalse(creaking(p));

        // Client side: over 900 client ticks with a trap present, at least one dust particle of
        // colour (0.58, 0.34, 0.22) must be recorded.
        ClientLevel cl = Minecraft.m_91087_().f_91073_;
        BlockPos cp = at(500, 0, 500);
        cl.m_7731_(cp, trap, 3);
        for (int i = 0; i < 900; i++) Client.tick();
        cl.m_7471_(cp, false);
        assertTrue(cl.particles.stream().anyMatch(o -> o instanceof DustParticleOptions d && d.color().equals(new Vector3f(0.58F, 0.34F, 0.22F))));
    }

    @Test
    void crystalBeamHurtsOneTickInFive() {
        assertEquals(6, crystal.m_60791_());
        assertEquals(14, crystal.m_61124_(SculkSensorBlock.PHASE, SculkSensorPhase.ACTIVE).m_60791_());
        BlockPos a = at(0, 64, 0);
        set(a, crystal);
        set(at(6, 64, 0), crystal.m_61124_(SculkCrystalBlock.PART, Part.TIP));
        LivingEntity zombie = zombie(3.5, 0.5);
        // Waits up to five ticks for the first hit, so the test doesn't depend on where the
        // five-tick cycle starts.
        for (int n = 0; lost(zombie) == 0 && n < 5; n++) w.tick(1);
        // One hit gives 3 damage and 100 poison; five ticks later exactly one more makes 6,
        // pinning the rate to one tick in five.
        assertEquals(3, lost(zombie));
        assertEquals(100, poison(zombie));
        w.tick(5);
        assertEquals(6, lost(zombie));
        assertEquals(lv.m_46467_(), ((SculkSensorBlockEntity) lv.m_7702_(a)).m_280002_().ticks); // vibration tick ran
    }

    @Test
    void featureBuildsMainAndSideColumns() {
        // From an origin at y 70 the main column lands at y 64 to 66: BASE, MIDDLE, TIP upward.
        assertTrue(place(at(0, 70, 0)));
        Part[] main = {Part.BASE, Part.MIDDLE, Part.TIP};
        for (int i = 0; i < 3; i++) assertEquals(main[i], lv.m_8055_(at(0, 64 + i, 0)).m_61143_(SculkCrystalBlock.PART));
        Set<Integer> sides = new HashSet<>();
        for (BlockPos p : find(lv, ModBlocks.SCULK_CRYSTAL.get())) {
            int x = p.m_123341_(), y = p.m_123342_(), z = p.m_123343_();
            if (x == 0 && z == 0) continue;
            assertEquals(1, Math.abs(x) + Math.abs(z));
            // Side columns are two tall, BASE at 64 and TIP at 65; a crystal at any other height
            // fails, since its part is never null.
            assertEquals(y == 64 ? Part.BASE : y == 65 ? Part.TIP : null, lv.m_8055_(p).m_61143_(SculkCrystalBlock.PART));
            // x * 3 + z gives each of the four neighbours its own key (3, -3, 1, -1), so sides
            // counts columns, not blocks.
            sides.add(x * 3 + z);
        }
        assertTrue(sides.size() == 1 || sides.size() == 2, "side columns " + sides.size());
    }

    @Test
    void spikeSparesGolemsAndOwnerAndStainsNothingInOpenAir() {
        lv.fill(at(6, 64, 0), at(6, 66, 0), STONE);
        ServerPlayer owner = w.player(5.5, 2.5);
        owner.setGameMode(GameType.CREATIVE);
        EchoGolemEntity golem = w.golem(3.5, 0.5); // on the flight path
        LivingEntity zombie = zombie(7.5, -1.5);
        // From x 0.5 it passes the golem at 3.5 without bursting and stops at the wall.
        BoneSpikeProjectile spike = spike(owner, 0.5, 65.5);
        w.tick(6);
        assertTrue(spike.m_213877_());
        // 0.3 off the wall's face at x 6
        double d = new Vec3(7.5, 64.975, -1.5).m_82554_(new Vec3(5.7, 65.5, 0.5));
        assertEquals(8 * (1 - d / 4.2), lost(zombie), 1e-4);
        // Neither the creative owner nor the golem loses health or gets poison.
        for (LivingEntity e : List.of(golem, owner)) {
            assertEquals(0, lost(e));
            assertEquals(-1, poison(e));
        }

        TestWorld air = new TestWorld();
        BoneSpikeProjectile idle = air.add(ModEntities.BONE_SPIKE.get(), 0.5, 0.5);
        idle.m_6034_(0.5, 90, 0.5);
        // It lasts through 100 ticks and is gone on tick 101; that end leaves no veins and no
        // records in open air.
        air.tick(100);
        assertFalse(idle.m_213877_());
        air.tick(1);
        assertTrue(idle.m_213877_());
        assertTrue(find(air.level, Blocks.f_220856_).isEmpty());
        assertTrue(records(air.level).isEmpty());
    }

    @Test
    void contaminationSparesReplacedBlocksAndUnloadedRecords() {
        BlockPos replaced = at(1, 64, 1), unloaded = at(100, 64, 100);
        set(replaced, STONE);
        set(unloaded, VEIN);
        lv.unload(unloaded);
        // Both records are due at 10, so the sweep at tick 20 handles both.
        SculkContamination.get(lv).add(replaced, 10);
        SculkContamination.get(lv).add(unloaded, 10);
        w.tick(20);
        // The stone is left alone and its record dropped; the unloaded vein and its record are
        // both kept.
        assertEquals(STONE, lv.m_8055_(replaced));
        assertEquals(VEIN, lv.m_8055_(unloaded));
        assertEquals(Set.of(unloaded.m_121878_()), records(lv).keySet());
    }

    @Test
    void trapIgnoresGolemsSneakersSpectatorsAndRepeatSteps() {
        BlockPos[] p = {at(-20, 63, 0), at(-10, 63, 10), at(-10, 63, -10), at(0, 63, 0)};
        for (BlockPos b : p) set(b, trap);
        w.golem(-19.5, 0.5);
        zombie(-9.5, 10.5).m_20260_(true);
        w.player(-9.5, -9.5).setGameMode(GameType.SPECTATOR);
        EchoGolemEntity sleeper = w.golem(25.5, 25.5); // 35 blocks from the last trap
        sleeper.setDormant(true);
        zombie(0.5, 0.5); // stays on the last trap
        w.tick(30);
        // Only the last trap creaks, and 30 ticks on it give one creak, not one per tick.
        for (int i = 0; i < 3; i++) assertFalse(creaking(p[i]));
        assertTrue(creaking(p[3]));
        assertEquals(1, creaks());
        assertTrue(sleeper.isDormant());
    }

    @Test
    void beamNeedsSixBlocksAndClearSightAndSparesSculkKin() {
        // Pairs 5, 8 and 12 apart along x; the stone at x -1 cuts the middle pair's line.
        for (int[] c : new int[][] {{-25, -20}, {-20, -20}, {-5, 0}, {3, 0}, {8, 20}, {20, 20}}) set(at(c[0], 64, c[1]), crystal);
        set(at(-1, 64, 0), STONE);
        LivingEntity near = zombie(-22.5, -19.5), blocked = zombie(-2.5, 0.5);
        LivingEntity golem = w.golem(10.5, 20.5), cow = w.add(EntityType.COW, 13, 20.5);
        LivingEntity crab = w.add(ModEntities.IRON_CRAB_SCULK.get(), 15.5, 20.5), warden = w.add(EntityType.f_217015_, 18.5, 20.5);
        w.tick(10);
        assertEquals(6, lost(cow)); // that beam fired twice
        // The zombies on the short and blocked beams, and the golem, crab and warden on the cow's
        // line, stay untouched.
        for (LivingEntity e : List.of(near, blocked, golem, crab, warden)) {
            assertEquals(0, lost(e), e.m_6095_().m_20675_());
            assertEquals(-1, poison(e));
        }
    }

    @Test
    void featureRefusesBadSitesAndFarSideFloors() {
        set(at(0, 62, 0), STONE);
        assertFalse(place(at(0, 63, 0)));
        assertFalse(place(at(0, 77, 0)));
        set(at(10, 66, 10), STONE);
        assertFalse(place(at(10, 64, 10)));
        assertTrue(find(lv, ModBlocks.SCULK_CRYSTAL.get()).isEmpty());

        lv.fill(at(-10, 64, -10), at(-10, 65, -10), STONE); // a pillar: its neighbours' floor is 2 lower
        assertTrue(place(at(-10, 70, -10)));
        // Only the three main blocks: a side column here would stand on floor two lower and is
        // refused.
        assertEquals(3, find(lv, ModBlocks.SCULK_CRYSTAL.get()).size());
    }
}
