/*
 * Tests the mod's client rendering, camera shake and sounds by placing entities in the client
 * level and reading Client frames and ticks. A frame maps each render type to its vertex count,
 * light and top height, which the assertions compare against each other or against fixed numbers.
 * The level, the local player and the static EvolvedSync set are shared by every test, so reset
 * runs before and after each test to return them to a bare level. Mobs are marked evolved through
 * EvolvedSync alone.
 */
package com.example.echogolem;

import static org.junit.jupiter.api.Assertions.*;

import com.example.echogolem.entity.EchoGolemEntity;
import com.example.echogolem.entity.IronCrabSculkEntity;
import com.example.echogolem.evolution.EvolvedSync;
import com.example.echogolem.registry.ModEntities;
import com.example.echogolem.registry.ModItems;

import java.lang.reflect.Proxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Client;
import standin.Client.Frame;

/** The client: renderers, camera and sounds, through stand-in frames and ticks. */
class ClientTest {
    static { new TestWorld(); } // loads the mod and sets up the client

    /**
     * ARMOR_GLOW is built the same way as InfectedArmorGlowLayer's GLOW, so its counts are that
     * layer's draws.
     */
    static final RenderType GROWTH = cut("evolved_growth"), ARMOR_GLOW = RenderType.m_110488_(
            new ResourceLocation("echogolem", "textures/models/armor/infected_iron_glow.png"));
    static final int SPIKE = 48; // one growth spike: two cubes of 24 vertices

    static ClientLevel level() { return Minecraft.m_91087_().f_91073_; }

    static ResourceLocation tex(String p) { return new ResourceLocation("echogolem", "textures/entity/" + p + ".png"); }
    static RenderType cut(String p) { return RenderType.m_110458_(tex(p)); }
    static RenderType eyes(String p) { return RenderType.m_110488_(tex(p)); }
    /**
     * Vanilla warden textures, looked up by the render type's kind name.
     */
    static RenderType warden(String kind, String p) { return RenderType.of(kind, new ResourceLocation("textures/entity/warden/" + p + ".png")); }
    /**
     * A render type that was not drawn counts as 0 rather than failing.
     */
    static int n(Frame f, RenderType t) { return f.vertices.getOrDefault(t, 0); }
    /**
     * Counts every play of the sound recorded by the level, repeats included.
     */
    static long played(SoundEvent e) { return level().sounds.stream().filter(s -> s == e).count(); }
    /**
     * Zero only when yaw, pitch and roll are all zero.
     */
    static float shake(Frame f) { return Math.abs(f.yaw) + Math.abs(f.pitch) + Math.abs(f.roll); }

    /**
     * Every entity is placed at y 0 in the client level.
     */
    static <T extends Entity> T add(EntityType<T> type, double x, double z) {
        T e = type.m_20615_(level());
        e.m_6034_(x, 0, z);
        level().m_7967_(e);
        return e;
    }

    /**
     * Sets only the client's evolved mark; reset clears it again.
     */
    static void evolve(LivingEntity e) { EvolvedSync.set(e.m_19879_(), true); }

    static void calm() { for (int i = 0; i < 40; i++) Client.tick(); } // any earlier shake dies out

    /**
     * The local player is kept while other entities are removed, and each mark is cleared first so
     * the static set carries nothing into the next test.
     */
    @BeforeEach @AfterEach
    void reset() {
        LocalPlayer me = Minecraft.m_91087_().f_91074_;
        for (Entity e : level().allEntities()) if (e != me) { EvolvedSync.set(e.m_19879_(), false); e.m_146870_(); }
        for (EquipmentSlot s : EquipmentSlot.values()) me.m_8061_(s, ItemStack.f_41583_);
        me.skin = "default";
        me.m_6034_(0, 0, 0);
    }

    @Test
    void golemDrawsItsTextureScaleGlowGrowthAndPoseByState() {
        EchoGolemEntity g = add(ModEntities.ECHO_GOLEM.get(), 0, 5);
        Frame plain = Client.frame(0);
        float top = plain.top.get(cut("echo_golem"));
        assertEquals(0xF000F0, plain.light.get(eyes("echo_golem_glow")));
        assertEquals(0, n(plain, GROWTH));

        evolve(g);
        Frame evolved = Client.frame(0);
        assertEquals(0, n(evolved, cut("echo_golem")));
        // The evolved scale over the plain 1.15 scale is about 1.113 in height.
        assertEquals(1.28 / 1.15, evolved.top.get(cut("echo_golem_purple")) / top, 1e-4);
        assertEquals(0xF000F0, evolved.light.get(eyes("echo_golem_glow_purple")));
        assertEquals(0, n(evolved, eyes("echo_golem_glow")));
        // 30 spikes of 48 vertices each make 1440.
        assertEquals(30 * SPIKE, n(evolved, GROWTH)); // every bone chain of the growth set is found

        // At DEATH_IMPACT, deathPose reaches fall 1, so the root tips forward 1.45 rad and the
        // body lies almost flat.
        g.f_20919_ = EchoGolemEntity.DEATH_IMPACT;
        Frame dead = Client.frame(0);
        assertTrue(dead.top.get(cut("echo_golem_dead")) < top / 2); // fallen flat
        assertEquals(0, n(dead, eyes("echo_golem_glow_purple")));

        EvolvedSync.set(g.m_19879_(), false);
        g.f_20919_ = 0;
        g.setAnim(EchoGolemEntity.ANIM_SMASH);
        // Traced through the smash case at tick 16: up is 1, down is 0 and rec is 1, so each arm
        // rotates by -2.8 and rises above the head.
        g.animTime = 16; // arms raised over the head
        assertTrue(Client.frame(0).top.get(cut("echo_golem")) > top + 0.5f);
        // Dormancy must drop the top more than 2 below the standing height.
        g.setDormant(true);
        assertTrue(Client.frame(0).top.get(cut("echo_golem")) < top - 2f); // buried
    }

    @Test
    void crabOrbAndSpikeDrawThroughTheirRenderers() {
        IronCrabSculkEntity crab = add(ModEntities.IRON_CRAB_SCULK.get(), 3, 0);
        Frame f = Client.frame(0);
        assertTrue(n(f, cut("iron_crab_sculk")) > 0);
        assertEquals(0xF000F0, f.light.get(eyes("iron_crab_sculk_glow")));
        assertEquals(0, n(f, GROWTH));
        for (int i = 1; i <= 3; i++) assertEquals(0, n(f, cut("iron_crab_sculk_crack" + i)));

        evolve(crab);
        // 0.4 of max health is above a quarter but not above half, so getCrackLevel returns 2 and
        // only crack2 draws.
        crab.m_21153_(crab.m_21233_() * 0.4f);
        f = Client.frame(0);
        assertTrue(n(f, cut("iron_crab_sculk_purple")) > 0);
        assertEquals(0xF000F0, f.light.get(eyes("iron_crab_sculk_glow_purple")));
        assertEquals(16 * SPIKE, n(f, GROWTH));
        assertTrue(n(f, cut("iron_crab_sculk_crack2")) > 0);
        assertEquals(0, n(f, cut("iron_crab_sculk_crack1")) + n(f, cut("iron_crab_sculk_crack3")));
        crab.m_146870_();

        var orb = add(ModEntities.SCULK_ORB.get(), -3, 0);
        RenderType item = RenderType.of("item", ForgeRegistries.ITEMS.getKey(ModItems.SCULK_ORB.get()));
        f = Client.frame(0);
        assertEquals(0xF000F0, f.light.get(item)); // the level is dark
        assertEquals(0.725f, f.top.get(item), 1e-4);
        Client.tick(); // the first tick only records where it is
        // The 0.22 radius gives a circumference of 0.44π, so moving 0.11π rolls the orb a quarter
        // turn.
        orb.m_6034_(-3, 0, 0.11 * Math.PI); // moved south a quarter turn of its 0.22 radius
        Client.tick();
        assertEquals(0.225f, Client.frame(1).top.get(item), 1e-4); // rolled about the east axis: it lies flat
        orb.m_146870_();

        add(ModEntities.BONE_SPIKE.get(), 0, -3);
        f = Client.frame(0);
        RenderType arrow = RenderType.m_110452_(tex("projectiles/bone_spike"));
        assertEquals(0xF000F0, f.light.get(arrow));
        // 2 × 0.05625 × 1.8 = 0.2025.
        assertEquals(2 * 0.05625f * 1.8f, f.top.get(arrow), 1e-4); // the arrow's 2 px half-height, 1.8x
    }

    @Test
    void evolvedWardenSilencesVanillaLayersAndDrawsGrowthAndFiveGlows() {
        // An evolved warden swaps two vanilla emissive layers for five full-bright eyes layers and
        // grows 19 spikes.
        var w = add(EntityType.f_217015_, 0, -4);
        String[] vanilla = {"warden_bioluminescent_layer", "warden_heart"}, glows = {"warden_bioluminescent_layer",
                "warden_pulsating_spots_1", "warden_pulsating_spots_2", "warden_tendrils", "warden_heart"};
        Frame f = Client.frame(0);
        for (String v : vanilla) assertTrue(n(f, warden("entityTranslucentEmissive", v)) > 0);
        for (String g : glows) assertEquals(0, n(f, warden("eyes", g)));
        assertEquals(0, n(f, GROWTH));

        evolve(w);
        f = Client.frame(0);
        for (String v : vanilla) assertEquals(0, n(f, warden("entityTranslucentEmissive", v)));
        for (String g : glows) assertEquals(0xF000F0, f.light.get(warden("eyes", g)));
        assertEquals(19 * SPIKE, n(f, GROWTH));
    }

    @Test
    void smashNearThePlayerShakesTheCameraAndTheGolemBeats() {
        calm();
        // At 31 blocks the impact must not shake the camera; at 3 blocks it must.
        EchoGolemEntity g = add(ModEntities.ECHO_GOLEM.get(), 31, 0);
        g.setAnim(EchoGolemEntity.ANIM_SMASH);
        // One tick before impact, so the next single tick crosses SMASH_IMPACT.
        g.animTime = EchoGolemEntity.SMASH_IMPACT - 1;
        Client.tick();
        assertEquals(0, shake(Client.frame(1)));

        g.m_6034_(3, 0, 0);
        g.animTime = EchoGolemEntity.SMASH_IMPACT - 1;
        Client.tick();
        assertTrue(shake(Client.frame(1)) > 0);

        long before = played(SoundEvents.f_215762_);
        for (int i = 0; i < 50; i++) Client.tick();
        // The sound must play exactly twice more over 50 ticks.
        assertEquals(before + 2, played(SoundEvents.f_215762_));
    }

    @Test
    void aGolemMovedByTheServerWalksAndStomps() {
        EchoGolemEntity g = add(ModEntities.ECHO_GOLEM.get(), 0, 5);
        long before = played(SoundEvents.f_215735_);
        for (int i = 1; i <= 20; i++) {
            // 0.3 per tick over 20 ticks moves the golem 6 blocks.
            g.m_6034_(0.3 * i, 0, 5); // a position update between client ticks
            Client.tick();
        }
        assertTrue(g.f_267362_.m_267731_() > 0.12f); // the swing the model and the footsteps scale by
        assertTrue(played(SoundEvents.f_215735_) > before);
    }

    @Test
    void infectedArmorGlowsOnlyOnThePiecesWornAndOnEverySkin() {
        LocalPlayer me = Minecraft.m_91087_().f_91074_;
        assertEquals(0, n(Client.frame(0), ARMOR_GLOW));
        me.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.INFECTED_IRON_HELMET.get()));
        Frame f = Client.frame(0);
        // Each armor part is one cube of 24 vertices.
        assertEquals(2 * 24, n(f, ARMOR_GLOW)); // head and hat
        assertEquals(0xF000F0, f.light.get(ARMOR_GLOW));
        me.skin = "slim";
        // A slim skin must not change the count.
        assertEquals(2 * 24, n(Client.frame(0), ARMOR_GLOW));

        me.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.INFECTED_IRON_CHESTPLATE.get()));
        me.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.INFECTED_IRON_LEGGINGS.get()));
        me.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.INFECTED_IRON_BOOTS.get()));
        // 2 + 3 + 3 + 2 parts make 240 vertices.
        assertEquals((2 + 3 + 3 + 2) * 24, n(Client.frame(0), ARMOR_GLOW));

        // Every method of this material answers 100; it is only needed as a material other than
        // the infected one.
        ArmorMaterial other = (ArmorMaterial) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ArmorMaterial.class}, (p, m, a) -> 100);
        // Removes the four infected pieces before the foreign helmet goes on.
        reset();
        me.m_8061_(EquipmentSlot.HEAD, new ItemStack(new ArmorItem(other, ArmorItem.Type.HELMET, new Item.Properties())));
        assertEquals(0, n(Client.frame(0), ARMOR_GLOW));
    }

    // --- branches ---

    @Test
    void crabGlowSkipsAMostlyHiddenCrabAndBlinksAfterAHit() {
        IronCrabSculkEntity crab = add(ModEntities.IRON_CRAB_SCULK.get(), 3, 0);
        RenderType glow = eyes("iron_crab_sculk_glow");
        // 0.6 hides the glow and 0.5 does not, so the cut-off lies between them.
        crab.hide = 0.6f;
        assertEquals(0, n(Client.frame(0), glow));
        crab.hide = 0.5f;
        assertTrue(n(Client.frame(0), glow) > 0);
        // While aggressive, each tick lowers hide by 0.1, from 0.5 to 0.3 after two ticks, so the
        // shell cannot be what darkens the glow.
        crab.m_21561_(true); // synced from the server: it has a target, so it stays out of its shell
        // On the first tick, m_8119_ sees a hurt time of 10 and sets flickerTicks to 12.
        crab.f_20916_ = 10; // a hurt landed, as the host's hurt animation marks it on the client
        Client.tick();
        Client.tick();
        assertEquals(0, n(Client.frame(0), glow)); // dark on ticks 3..5 of each 6
        for (int i = 0; i < 3; i++) Client.tick();
        assertTrue(n(Client.frame(0), glow) > 0);
    }

    @Test
    void invisibleEvolvedMobsDrawNoGrowthOverlayOrCracks() {
        EchoGolemEntity g = add(ModEntities.ECHO_GOLEM.get(), 0, 5);
        IronCrabSculkEntity crab = add(ModEntities.IRON_CRAB_SCULK.get(), 3, 0);
        var w = add(EntityType.f_217015_, 0, -4);
        for (LivingEntity e : new LivingEntity[] {g, crab, w}) { evolve(e); e.m_6842_(true); }
        // Health 1 puts the crab at crack level 3, yet no crack may draw while it is invisible.
        crab.m_21153_(1);
        Frame f = Client.frame(0);
        assertEquals(0, n(f, GROWTH));
        assertEquals(0, n(f, cut("iron_crab_sculk_crack3")));
        assertEquals(0, n(f, warden("eyes", "warden_heart")));
    }

    @Test
    void aDeadGolemStillShakesTheCameraWhenItsBodyHitsTheGround() {
        calm();
        EchoGolemEntity g = add(ModEntities.ECHO_GOLEM.get(), 4, 0);
        // One tick carries the death time from DEATH_IMPACT - 1 to the impact, which must shake
        // the camera even at zero health.
        g.m_21153_(0);
        g.f_20919_ = EchoGolemEntity.DEATH_IMPACT - 1;
        Client.tick();
        assertTrue(shake(Client.frame(1)) > 0);
    }
}
