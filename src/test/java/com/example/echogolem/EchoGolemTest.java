/*
 * Drives one echo golem standing at the centre of a fresh TestWorld by ticking the level, then
 * checks whom it targets, what each attack does, enrage, dormancy, save and load, and death. JUnit
 * builds a new instance for each test method, so every test gets its own level and golem. Each
 * victim is placed at the distance that test pairs with one attack. tickUntilHurt advances until
 * the first hit lands, so the asserts read the animation and health at the moment of impact.
 */
package com.example.echogolem;

import static org.junit.jupiter.api.Assertions.*;

import com.example.echogolem.entity.EchoGolemEntity;
import com.example.echogolem.projectile.BoneSpikeProjectile;
import com.example.echogolem.registry.ModEntities;
import com.example.echogolem.world.SculkContamination;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class EchoGolemTest {
    private final TestWorld w = new TestWorld();
    /**
     * Stands at the floor centre at y 64, one block above the stone, and is rebuilt for every test
     * method.
     */
    private final EchoGolemEntity golem = w.golem(0.5, 0.5);

    /** Ticks until the player is hurt, at most max ticks. */
    private void tickUntilHurt(LivingEntity victim, int max) {
        // Stops on the first tick where health differs from maximum, so the asserts see the state
        // just after the first hit. If max ticks pass with no hit, the loop simply ends and the
        // asserts that follow fail.
        for (int i = 0; i < max && victim.m_21223_() == victim.m_21233_(); i++) w.tick(1);
    }

    @Test
    void targetsSurvivalPlayersAndHostileMobsNeverAnimalsOrGolems() {
        // A creative player, a spectator, a cow and a second golem all sit 6 blocks away, nearer
        // than the zombie and survival player picked later. A null target after two ticks
        // therefore shows that none of them counts as an enemy.
        ServerPlayer creative = w.player(6.5, 0.5);
        creative.setGameMode(GameType.CREATIVE);
        ServerPlayer spectator = w.player(-6.5, 0.5);
        spectator.setGameMode(GameType.SPECTATOR);
        Cow cow = w.add(EntityType.COW, 0.5, 6.5);
        EchoGolemEntity other = w.golem(0.5, -6.5);
        w.tick(2);
        assertNull(golem.m_5448_());
        Zombie zombie = w.add(EntityType.ZOMBIE, 10.5, 0.5);
        w.tick(1);
        assertSame(zombie, golem.m_5448_());
        // The survival player is about 17 blocks away against the zombie's 10, yet takes the
        // target within one tick.
        ServerPlayer survival = w.player(12.5, 12.5);
        w.tick(1);
        assertSame(survival, golem.m_5448_());
        assertFalse(golem.isEnemy(cow) || golem.isEnemy(other) || golem.isEnemy(creative) || golem.isEnemy(spectator));
        // Hits back at whoever hurt it, even a mob it would never pick.
        golem.m_6469_(w.level.m_269111_().m_269333_(cow), 1.0F);
        w.tick(1);
        assertSame(cow, golem.m_5448_());
    }

    @Test
    void smashHitsTheTargetAndNeighboursAndLeavesRecordedVeins() {
        // The player is 3.8 blocks out on z and the zombie about 3.35 away. The exact values are
        // checked: the player ends at 20 − 18 × 0.9 = 3.8 and the zombie at 12, so any change to
        // smash damage shows up here.
        ServerPlayer player = w.player(0.5, 4.3);
        Zombie near = w.add(EntityType.ZOMBIE, 2.0, 3.5);
        tickUntilHurt(player, 120);
        assertEquals(EchoGolemEntity.ANIM_SMASH, golem.getAnim());
        // The hurt is first seen when animTime reads one past SMASH_IMPACT.
        assertEquals(EchoGolemEntity.SMASH_IMPACT + 1, golem.animTime);
        assertEquals(20.0F - 18.0F * 0.9F, player.m_21223_(), 1.0e-4);
        assertEquals(12.0F, near.m_21223_(), 1.0e-4);
        assertTrue(player.m_20184_().f_82480_ > 0.5);
        int[] veins = {0};
        // Counts vein blocks on y 64, the layer just above the floor. The next line requires
        // SculkContamination's saved tag to list exactly as many entries under "veins", one per
        // placed vein.
        w.level.forEachBlock((pos, state) -> veins[0] += state.m_60713_(Blocks.f_220856_) && pos.m_123342_() == 64 ? 1 : 0);
        assertTrue(veins[0] > 0);
        assertEquals(veins[0], SculkContamination.get(w.level).m_7176_(new CompoundTag()).m_128437_("veins", 10).size());
    }

    @Test
    void grabSweepFlingsTheTargetAndConvertsAnIronGolem() {
        ServerPlayer player = w.player(0.5, 5.0);
        IronGolem iron = w.add(EntityType.IRON_GOLEM, -1.0, 3.5);
        tickUntilHurt(player, 150);
        assertEquals(EchoGolemEntity.ANIM_GRAB, golem.getAnim());
        assertEquals(10.0F, player.m_21223_(), 1.0e-4);
        assertTrue(player.m_21124_(MobEffects.f_216964_).m_19557_() > 200);
        assertTrue(player.m_20184_().f_82479_ < -0.5); // flung to the golem's right
        // The iron golem is removed and a separate EchoGolemEntity appears playing ANIM_AWAKEN, so
        // conversion spawns a new entity rather than changing the old one.
        assertTrue(iron.m_213877_());
        EchoGolemEntity converted = (EchoGolemEntity) w.level.allEntities().stream()
                .filter(e -> e instanceof EchoGolemEntity && e != golem).findFirst().orElseThrow();
        assertEquals(EchoGolemEntity.ANIM_AWAKEN, converted.getAnim());
    }

    @Test
    void sonicBeamHitsWhatIsOnItOnly() {
        // The target is 10 blocks out on z. One zombie stands 0.3 off that line and one 4 off it.
        // Only the first is struck; the other is compared to 20 with no tolerance to show it took
        // nothing.
        ServerPlayer player = w.player(0.5, 10.5);
        Zombie onBeam = w.add(EntityType.ZOMBIE, 0.8, 6.5);
        Zombie aside = w.add(EntityType.ZOMBIE, 4.5, 6.5);
        tickUntilHurt(player, 150);
        assertEquals(EchoGolemEntity.ANIM_SONIC, golem.getAnim());
        assertEquals(EchoGolemEntity.SONIC_FIRE + 1, golem.animTime);
        assertEquals(8.0F, player.m_21223_(), 1.0e-4);
        assertEquals(8.0F, onBeam.m_21223_(), 1.0e-4);
        assertEquals(20.0F, aside.m_21223_());
        assertTrue(player.m_20184_().f_82481_ > 1.0); // pushed along the beam
    }

    @Test
    void spikesAreLaunchedAtAHealingTargetFarAway() {
        // The player is 22 blocks away, at half health and using a potion. The loop polls every
        // tick, up to 150, until any BoneSpikeProjectile exists.
        ServerPlayer player = w.player(0.5, 22.5);
        player.m_21153_(10.0F);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(new PotionItem(new Item.Properties())));
        player.startUsingItem(InteractionHand.MAIN_HAND);
        // Starts empty so the loop runs, and keeps the first non-empty list once it ends.
        List<BoneSpikeProjectile> spikes = List.of();
        for (int i = 0; i < 150 && spikes.isEmpty(); i++) {
            w.tick(1);
            spikes = w.level.allEntities().stream().filter(e -> e instanceof BoneSpikeProjectile)
                    .map(e -> (BoneSpikeProjectile) e).toList();
        }
        assertEquals(EchoGolemEntity.ANIM_SPIKES, golem.getAnim());
        // All eight spikes already exist on the first tick any appear. Each is owned by the golem
        // and moves along +z faster than 1.
        assertEquals(8, spikes.size());
        assertTrue(spikes.stream().allMatch(s -> s.m_19749_() == golem && s.m_20184_().f_82481_ > 1.0));
    }

    @Test
    void meleeTossesTheTargetUpAndSlowsIt() {
        // The target is only 2 blocks away. Within 30 ticks it is left at 2 health, given an
        // effect at amplifier 1 (level II) lasting at most 60 ticks, and thrown upward.
        ServerPlayer player = w.player(0.5, 2.5);
        tickUntilHurt(player, 30);
        assertEquals(2.0F, player.m_21223_(), 1.0e-4);
        assertEquals(1, player.m_21124_(MobEffects.f_19597_).m_19564_());
        assertTrue(player.m_21124_(MobEffects.f_19597_).m_19557_() <= 60);
        assertTrue(player.m_20184_().f_82480_ > 0.3);
    }

    @Test
    void enragesOnceAtHalfHealthAndDarkensNearbyPlayersWhileItHasATarget() {
        ServerPlayer target = w.player(0.5, 10.5);
        ServerPlayer creative = w.player(8.5, 0.5);
        creative.setGameMode(GameType.CREATIVE);
        ServerPlayer far = w.player(0.5, -20.5);
        // After 40 ticks the targeted player has the darkening effect at about 120 ticks, within a
        // tolerance of 1. The creative player 8 away and the survival player 21 away have none.
        w.tick(40);
        assertSame(target, golem.m_5448_());
        assertEquals(120, target.m_21124_(MobEffects.f_216964_).m_19557_(), 1);
        assertFalse(creative.m_21023_(MobEffects.f_216964_) || far.m_21023_(MobEffects.f_216964_));
        assertFalse(golem.m_21023_(MobEffects.f_19600_));
        // With 200 max health, setting exactly 100 enrages within one tick and adds both effects,
        // so half health itself triggers it.
        golem.m_21153_(100.0F);
        w.tick(1);
        assertTrue(golem.m_21023_(MobEffects.f_19600_) && golem.m_21023_(MobEffects.f_19596_));
    }

    @Test
    void risesWhenSpawnedAndSleepsUntilWoken() {
        // spawn runs finalizeSpawn, unlike TestWorld.add, so a summoned golem starts in
        // ANIM_EMERGE. While emerging it refuses damage from m_269425_ but still takes outOfWorld
        // damage.
        EchoGolemEntity risen = ModEntities.ECHO_GOLEM.get().spawn(w.level, new BlockPos(8, 64, 8), MobSpawnType.MOB_SUMMONED);
        assertEquals(EchoGolemEntity.ANIM_EMERGE, risen.getAnim());
        assertFalse(risen.m_6094_());
        assertFalse(risen.m_6469_(w.level.m_269111_().m_269425_(), 5.0F));
        assertTrue(risen.m_6469_(w.level.m_269111_().outOfWorld(), 5.0F));
        w.tick(90);
        assertEquals(EchoGolemEntity.ANIM_NONE, risen.getAnim());
        // A STRUCTURE spawn skips the rise entirely.
        assertEquals(EchoGolemEntity.ANIM_NONE, ModEntities.ECHO_GOLEM.get()
                .spawn(w.level, new BlockPos(-8, 64, 8), MobSpawnType.STRUCTURE).getAnim());

        // While dormant the golem ignores a player 6 blocks away and animTime stays 0. wakeUp sets
        // that player as target, and the animation starts counting on the next tick.
        golem.setDormant(true);
        ServerPlayer player = w.player(0.5, 6.5);
        w.tick(20);
        assertNull(golem.m_5448_());
        assertEquals(0, golem.animTime);
        golem.wakeUp(player);
        w.tick(1);
        assertFalse(golem.isDormant());
        assertSame(player, golem.m_5448_());
        assertEquals(1, golem.animTime);
    }

    @Test
    void enragedAndDormantSurviveSaveAndLoad() {
        golem.m_21153_(50.0F);
        w.tick(1);
        golem.setDormant(true);
        // The copy is made with m_20615_ and never ticked, so its dormancy, emerge animation,
        // Enraged flag and enrage effects come only from the saved tag.
        EchoGolemEntity loaded = ModEntities.ECHO_GOLEM.get().m_20615_(w.level);
        loaded.m_20258_(golem.m_20240_(new CompoundTag()));
        assertTrue(loaded.isDormant());
        assertEquals(EchoGolemEntity.ANIM_EMERGE, loaded.getAnim());
        assertTrue(loaded.m_20240_(new CompoundTag()).m_128471_("Enraged"));
        assertTrue(loaded.m_21023_(MobEffects.f_19600_) && loaded.m_21023_(MobEffects.f_19596_));
    }

    @Test
    void deathAnimationRunsFiftyTicksThenTheGolemIsRemovedOnce() {
        golem.m_6469_(w.level.m_269111_().outOfWorld(), 1000.0F);
        // After DEATH_LEN − 1 ticks the golem is still present and event 60 has not been
        // broadcast. Three more ticks remove it with the event sent once, so extra ticks do not
        // repeat it.
        w.tick(EchoGolemEntity.DEATH_LEN - 1);
        assertFalse(golem.m_213877_());
        assertFalse(w.level.entityEvents.contains((byte) 60));
        w.tick(3);
        assertTrue(golem.m_213877_());
        assertEquals(1, w.level.entityEvents.stream().filter(b -> b == 60).count());
    }
}
