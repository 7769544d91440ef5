/*
 * Covers evolution and what follows from it. It checks the thrown sculk orb's motion and how
 * touching one evolves a warden, then the orb's push, knock and lifetime. It also checks how
 * EvolvedPacket reaches players and fills the client's EvolvedSync lookup, and the boss bar shown
 * to nearby players. Each test builds its own TestWorld. ModNetwork.CHANNEL.sent holds every
 * packet sent so far, so the sync test reads only entries added after its starting size.
 */
package com.example.echogolem;

import static org.junit.jupiter.api.Assertions.*;

import com.example.echogolem.entity.EchoGolemEntity;
import com.example.echogolem.entity.SculkOrbEntity;
import com.example.echogolem.evolution.Evolution;
import com.example.echogolem.evolution.EvolvedSync;
import com.example.echogolem.network.EvolvedPacket;
import com.example.echogolem.network.ModNetwork;
import com.example.echogolem.registry.ModEffects;
import com.example.echogolem.registry.ModEntities;
import com.example.echogolem.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent.BossBarColor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class EvolutionTest {

    private static ServerPlayer player(TestWorld w, double x, GameType mode) {
        // Players sit on the z 0 line, so in the boss-bar tests only distance along x matters.
        ServerPlayer p = w.player(x, 0);
        p.setGameMode(mode);
        return p;
    }

    private static void assertVec(double x, double y, double z, Vec3 v) {
        // Compares all three components in one assertion with a 1e-6 tolerance, so a failure
        // prints the whole vector.
        assertArrayEquals(new double[] {x, y, z}, new double[] {v.f_82479_, v.f_82480_, v.f_82481_}, 1e-6);
    }

    @Test
    void thrownOrbFallsBouncesRollsStopsAndEvolvesTheWardenItTouches() {
        TestWorld w = new TestWorld();
        ServerPlayer p = w.player(0, -20);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SCULK_ORB.get()));
        ItemStack stack = p.m_21205_();
        stack.m_41720_().m_7203_(w.level, p, InteractionHand.MAIN_HAND);
        // Throwing uses up the single orb, leaving the stack empty.
        assertTrue(stack.m_41619_());
        // Index 1, because the player was added first and the orb is the second entity in the
        // level.
        SculkOrbEntity orb = (SculkOrbEntity) w.level.allEntities().get(1);
        assertVec(0, 65.53, -19.4, orb.m_20182_()); // 0.6 ahead of the eyes
        // Each tick: gravity 0.04; in the air 0.99 vertical and 0.995 horizontal drag; on landing 65 % of the
        // fall speed back up unless under 0.08; rolling 0.985; stopped under 1e-5 squared speed.
        int bounces = 0, rolled = 0;
        // The loop ends once the orb rests on the ground with zero velocity. The t < 1000 check
        // fails the test if it never settles.
        for (int t = 0; !(orb.m_20096_() && orb.m_20184_().m_82556_() == 0); t++) {
            assertTrue(t < 1000);
            Vec3 v = orb.m_20184_();
            w.tick(1);
            Vec3 n = orb.m_20184_();
            boolean ground = orb.m_20096_();
            // up is the bounce speed: the downward speed after gravity times 0.65. For vy −0.5 it
            // is 0.54 × 0.65 = 0.351, and for vy −0.1 it is 0.091, still a bounce. For vy −0.06 it
            // is 0.065, under 0.08, so vertical speed becomes 0.
            double up = (0.04 - v.f_82480_) * 0.65, z = v.f_82481_ * (ground ? 0.985 : 0.995);
            assertEquals(ground ? (up < 0.08 ? 0 : up) : (v.f_82480_ - 0.04) * 0.99, n.f_82480_, 1e-9);
            // On the ground, z snaps to 0 once its square falls below 1e-5, that is |z| under
            // about 0.00316.
            assertEquals(ground && z * z < 1e-5 ? 0 : z, n.f_82481_, 1e-9);
            if (n.f_82480_ > 0 && ground) bounces++;
            if (ground && n.f_82481_ > 0) rolled++;
        }
        assertEquals(2, bounces); // 65 % of the fall speed up, until under 0.08
        // More than 100 ground ticks with forward speed show the orb rolls on after landing rather
        // than stopping.
        assertTrue(rolled > 100);

        // The warden is 0.6 along x from the resting orb, close enough to touch on the next tick.
        // Evolving consumes the orb, raises max health to 750 and fills health to that from 100.
        Warden warden = w.add(EntityType.f_217015_, orb.m_20185_() + 0.6, orb.m_20189_());
        warden.m_21153_(100);
        w.tick(1);
        assertTrue(orb.m_213877_());
        assertTrue(warden.m_21023_(ModEffects.EVOLVED.get()));
        assertEquals(750f, warden.m_21233_());
        assertEquals(750f, warden.m_21223_());
    }

    @Test
    void orbIsPushedByAnEvolvedMobKnockedByAnAttackAndGoneAfter12000Ticks() {
        TestWorld w = new TestWorld();
        Warden warden = w.add(EntityType.f_217015_, 0, 0);
        // Already evolved before the orb arrives. The orb 0.6 away is neither consumed nor allowed
        // to change its health; it is pushed away at (0.4, 0.15, 0).
        Evolution.evolve(warden);
        warden.m_21153_(100);
        SculkOrbEntity pushed = w.add(ModEntities.SCULK_ORB.get(), 0.6, 0);
        SculkOrbEntity hit = w.add(ModEntities.SCULK_ORB.get(), 10, 10);
        w.tick(1);
        assertFalse(pushed.m_213877_());
        assertVec(0.4, 0.15, 0, pushed.m_20184_());
        assertEquals(100f, warden.m_21223_());

        // The player at x 8 attacks the orb at x 10, knocking it along +x.
        w.player(8, 10).m_5706_(hit);
        assertVec(0.5, 0.25, 0, hit.m_20184_());

        // Counting the first tick, the orb has now lived 12000 ticks and is still there. The next
        // tick removes it, along with the pushed orb added at the same time.
        w.tick(11999);
        assertFalse(hit.m_213877_());
        w.tick(1);
        assertTrue(hit.m_213877_() && pushed.m_213877_());
    }

    @Test
    void evolvingTellsPlayersAndTheClientReadsItUntilTheEntityLeaves() {
        TestWorld w = new TestWorld();
        ServerPlayer first = w.player(3, 0);
        w.player(-3, 0);
        Warden warden = w.add(EntityType.f_217015_, 0, 0);
        List<Object> sent = ModNetwork.CHANNEL.sent;
        int before = sent.size();
        EvolvedPacket packet = new EvolvedPacket(warden.m_19879_(), true);

        Evolution.evolve(warden);
        assertTrue(warden.m_21124_(ModEffects.EVOLVED.get()).m_267577_());
        // One EvolvedPacket per player already in the level. The list comparison relies on
        // EvolvedPacket being equal by value.
        assertEquals(List.of(packet, packet), sent.subList(before, sent.size()));
        assertTrue(EvolvedSync.has(warden.m_19879_()));
        // A player who joins afterwards is sent the packet too, making three.
        w.player(0, 5);
        assertEquals(List.of(packet, packet, packet), sent.subList(before, sent.size()));

        assertTrue(Evolution.isEvolved(warden));
        warden.m_21195_(ModEffects.EVOLVED.get());
        assertFalse(Evolution.isEvolved(warden)); // the server reads the effect, not EvolvedSync

        // The client's copy of an entity: its own id here, so the server's packet is sent for it.
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        Warden seen = EntityType.f_217015_.m_20615_(client);
        client.m_7967_(seen);
        // Before any packet the client copy is not evolved. The packet marks its id in
        // EvolvedSync, so isEvolved turns true without the effect. Removing the entity clears that
        // entry.
        assertFalse(Evolution.isEvolved(seen));
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> first), new EvolvedPacket(seen.m_19879_(), true));
        assertTrue(Evolution.isEvolved(seen));
        assertFalse(seen.m_21023_(ModEffects.EVOLVED.get()));
        seen.m_146870_();
        assertFalse(EvolvedSync.has(seen.m_19879_()));
    }

    @Test
    void golemBarFollowsHealthAndEvolutionAndGoesOnDeathRemovalDormancyAndStop() {
        TestWorld w = new TestWorld();
        // The golem is at x −25. The near player is 47 blocks away and the far one 50, so the bar
        // range lies between. The spectator, only 1 block away, still gets no bar.
        ServerPlayer near = player(w, 22, GameType.CREATIVE);
        ServerPlayer far = player(w, 25, GameType.CREATIVE);
        ServerPlayer spectator = player(w, -24, GameType.SPECTATOR);
        EchoGolemEntity golem = w.golem(-25, 0);
        w.tick(1);
        assertEquals(1, near.bossBars.size());
        ServerBossEvent bar = near.bossBars.get(0);
        assertEquals(BossBarColor.BLUE, bar.color());
        assertEquals(1f, bar.progress());
        assertTrue(far.bossBars.isEmpty() && spectator.bossBars.isEmpty());

        // 150 of 200 reaches the bar only on the fifth tick, so progress refreshes every 5 ticks:
        // 150 / 200 = 0.75.
        golem.m_21153_(150);
        w.tick(4);
        assertEquals(1f, bar.progress());
        w.tick(1);
        assertEquals(0.75f, bar.progress());
        // After evolving, the bar turns purple and its progress halves to 0.5.
        Evolution.evolve(golem);
        w.tick(5);
        assertEquals(BossBarColor.PURPLE, bar.color());
        assertEquals(0.5f, bar.progress());
        golem.setDormant(true);
        w.tick(5);
        assertTrue(near.bossBars.isEmpty());

        // Each new golem adds a bar for the near player. Death and m_146870_ each remove one at
        // once, without a tick, and stopping the level clears the rest.
        EchoGolemEntity dies = w.golem(-25, 4), leaves = w.golem(-25, -4);
        w.golem(-25, 8);
        w.tick(1);
        assertEquals(3, near.bossBars.size());
        dies.m_6469_(dies.m_269291_().outOfWorld(), 1000);
        assertEquals(2, near.bossBars.size());
        leaves.m_146870_();
        assertEquals(1, near.bossBars.size());
        w.level.stop();
        assertTrue(near.bossBars.isEmpty());
    }

    @Test
    void wardenHasNoBarUntilEvolved() {
        TestWorld w = new TestWorld();
        ServerPlayer p = player(w, 5, GameType.CREATIVE);
        Warden warden = w.add(EntityType.f_217015_, 0, 0);
        // Six ticks, longer than the 5-tick refresh, show a plain warden gets no bar. Once evolved
        // it gets a purple one within 5 ticks.
        w.tick(6);
        assertTrue(p.bossBars.isEmpty());
        Evolution.evolve(warden);
        w.tick(5);
        assertEquals(BossBarColor.PURPLE, p.bossBars.get(0).color());
        w.level.stop();
    }
}
