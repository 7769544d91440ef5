/*
 * Drives the Echo Golem's client-side effects from the client tick and from the camera-angle event
 * on the Forge bus. At the end of each tick it decays a shared camera shake value and then visits
 * every golem in the client world. Golems that pass m_6084_ update their chase blend, heartbeat,
 * footsteps and idle jerks, and every golem may add shake on key animation or death ticks.
 * Footsteps also raise the shake, and onCamera reads shake together with its previous-tick copy
 * shakeO to offset pitch, yaw and roll.
 */
package com.example.echogolem.client;

import com.example.echogolem.entity.EchoGolemEntity;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Client-side presentation for the Echo Golem: camera shake and footstep sounds/particles. */
@Mod.EventBusSubscriber(modid = "echogolem", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class EchoGolemClientHandler {

    /**
     * Camera shake strength: animation events cap it at 5, and footsteps never push it above 4 on
     * their own.
     */
    private static float shake;
    /**
     * The value shake had before this tick's update, which lets onCamera blend smoothly between
     * ticks.
     */
    private static float shakeO;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();

        shakeO = shake;
        // The decay runs before the world check, so the shake also fades while paused or with no
        // world. For example, a shake of 4.0 shrinks by a factor of 0.8 per tick and falls below
        // 0.01, snapping to 0, after 27 ticks.
        shake *= 0.8f;
        if (shake < 0.01f) shake = 0.0f;

        if (mc.f_91073_ == null || mc.f_91074_ == null || mc.m_91104_()) return;

        // Update every golem in the client world.
        for (Entity entity : mc.f_91073_.m_104735_()) {
            if (!(entity instanceof EchoGolemEntity golem)) continue;
            if (golem.m_6084_()) tickGolem(mc, golem);
            // tickEvents runs even for golems that fail m_6084_, which is how the death impact
            // shake still fires.
            tickEvents(mc, golem);
        }
    }

    /**
     * Camera shake on specific death and animation ticks, scaled by how close the player is.
     */
    private static void tickEvents(Minecraft mc, EchoGolemEntity g) {
        float dist = mc.f_91074_.m_20270_(g);
        // Fades linearly with distance: at 0 blocks near is 1, at 15 blocks it is 0.5, and at 30
        // or more nothing is added.
        float near = (float) Math.max(0.0, 1.0 - dist / 30.0);
        if (near <= 0.0f) return;

        int s = g.getAnim();
        int t = g.animTime;
        float add = 0.0f;
        // In this else-if chain only the first matching case adds shake, so the death tick
        // outranks any animation.
        if (g.f_20919_ == EchoGolemEntity.DEATH_IMPACT) add = 4.0f;
        else if (s == EchoGolemEntity.ANIM_SMASH && t == EchoGolemEntity.SMASH_IMPACT) add = 3.5f;
        else if (s == EchoGolemEntity.ANIM_SONIC && t == EchoGolemEntity.SONIC_FIRE) add = 2.5f;
        else if (s == EchoGolemEntity.ANIM_SPIKES && t >= 6 && t < EchoGolemEntity.SPIKES_FIRE) add = 0.25f;
        else if (s == EchoGolemEntity.ANIM_SPIKES && t == EchoGolemEntity.SPIKES_FIRE) add = 3.0f;
        else if (s == EchoGolemEntity.ANIM_GRAB && t == EchoGolemEntity.GRAB_IMPACT) add = 1.8f;
        else if (s == EchoGolemEntity.ANIM_EMERGE && t >= 14 && t < 70) add = 0.35f;
        else if (s == EchoGolemEntity.ANIM_AWAKEN && (t == 24 || t == 28 || t == 30)) add = 1.8f;

        // For example, a smash impact at 15 blocks adds 3.5 * 0.5 = 1.75, and the total never
        // exceeds 5.
        if (add > 0.0f) shake = Math.min(5.0f, shake + add * near);
    }

    private static void tickGolem(Minecraft mc, EchoGolemEntity g) {
        // Blend toward 1 while aggressive, toward 0 otherwise.
        g.chaseBlendO = g.chaseBlend;
        // Each tick closes 12% of the remaining gap, so starting from 0 the blend reaches about
        // 0.72 after 10 ticks (1 - 0.88^10).
        g.chaseBlend += ((g.m_5912_() ? 1.0f : 0.0f) - g.chaseBlend) * 0.12f;

        // --- Heartbeat: a double thump every 50 ticks ---
        int beatPhase = g.f_19797_ % 50;
        if (beatPhase == 3 || beatPhase == 12) {
            mc.f_91073_.m_7785_(g.m_20185_(), g.m_20186_() + 1.5, g.m_20189_(),
                    SoundEvents.f_215762_, SoundSource.HOSTILE, 0.9f,
                    beatPhase == 3 ? 0.6f : 0.5f, false); // higher "lub", lower "dub"
        }

        // --- Footsteps: one step per walk-cycle index change ---
        int stepIndex = Mth.m_14143_(g.f_267362_.m_267756_() * EchoGolemEntity.WALK_RATE / (float) Math.PI);
        // Integer.MIN_VALUE marks an index that has not been set yet. On the first tick the
        // current index is only recorded, so no step fires when a golem is first seen.
        if (g.lastStepIndex == Integer.MIN_VALUE) g.lastStepIndex = stepIndex;
        if (stepIndex != g.lastStepIndex) {
            g.lastStepIndex = stepIndex;
            if (g.f_267362_.m_267731_() > 0.12f) {    // only when actually walking
                onStep(mc, g, (stepIndex & 1) == 1);  // left (even) / right (odd) leg alternate
            }
        }

        // --- Idle jerks: random interval and direction, with two sounds ---
        if (g.jerkStartTick >= 0 && (g.f_19797_ - g.jerkStartTick) > EchoGolemEntity.JERK_LEN) g.jerkStartTick = -1;
        // Because of short-circuit evaluation, nextJerk counts down only while the golem has no
        // animation and chaseBlend is under 0.4, so the wait pauses during animations and chases.
        if (g.getAnim() == EchoGolemEntity.ANIM_NONE && g.chaseBlend < 0.4f && --g.nextJerk <= 0) {
            // The next jerk is at least 70 ticks away, plus a random extra from m_188503_(110).
            g.nextJerk = 70 + g.m_217043_().m_188503_(110);
            g.jerkStartTick = g.f_19797_;
            g.jerkDir = g.m_217043_().m_188499_() ? 1 : -1;
            mc.f_91073_.m_7785_(g.m_20185_(), g.m_20186_() + 2.5, g.m_20189_(),
                    SoundEvents.f_11998_, SoundSource.HOSTILE, 0.9f, 0.55f, false);
            mc.f_91073_.m_7785_(g.m_20185_(), g.m_20186_() + 2.5, g.m_20189_(),
                    SoundEvents.f_11744_, SoundSource.HOSTILE, 1.0f, 0.6f, false);
        }
    }

    private static void onStep(Minecraft mc, EchoGolemEntity g, boolean infected) {
        double dist = mc.f_91074_.m_20270_(g);
        float strength = (float) Math.max(0.0, 1.0 - dist / 26.0);
        if (strength > 0.0f) {
            // Infected stomps shake harder; a step never lowers a stronger shake already running.
            shake = Math.max(shake,
                    Math.min(4.0f, shake + strength * (infected ? 2.4f : 1.5f) * (1.0f + g.chaseBlend * 0.5f)));
        }

        float yaw = g.f_20883_ * ((float) Math.PI / 180f); // body yaw for stable left/right feet
        double side = infected ? 1.0 : -1.0;
        // The foot sits one block to the side along the cos/sin direction of the body yaw: +1 for
        // odd (infected) steps and -1 for even ones.
        double fx = g.m_20185_() + Math.cos(yaw) * side;
        double fz = g.m_20189_() + Math.sin(yaw) * side;
        RandomSource rnd = g.m_217043_();

        int count = infected ? 8 : 5;
        for (int i = 0; i < count; ++i) {
            // Particles spread within ±0.45 of the foot on x and z, 0.1 above the golem's y, with
            // an upward velocity of 0.03.
            mc.f_91073_.m_7106_(infected ? ParticleTypes.f_235898_ : ParticleTypes.f_123759_,
                    fx + (rnd.m_188500_() - 0.5) * 0.9,
                    g.m_20186_() + 0.1,
                    fz + (rnd.m_188500_() - 0.5) * 0.9,
                    0.0, 0.03, 0.0);
        }
        if (infected) {
            mc.f_91073_.m_7785_(fx, g.m_20186_(), fz,
                    SoundEvents.f_215735_, SoundSource.HOSTILE, 1.0f, 0.5f, false);
        }
    }

    @SubscribeEvent
    public static void onCamera(ViewportEvent.ComputeCameraAngles event) {
        // Checking shakeO as well lets the last frame blend down from the final nonzero value
        // instead of snapping to rest.
        if (shake <= 0.0f && shakeO <= 0.0f) return;
        float s = Mth.m_14179_((float) event.getPartialTick(), shakeO, shake);
        // The three axes use different rates (2.3, 1.9, and 1.3 with a 1.0 offset) so they don't
        // move in step. They are scaled by 0.8, 0.5 and 0.9 times the blended strength s.
        float t = (float) (Util.m_137550_() / 50.0);
        event.setPitch(event.getPitch() + Mth.m_14031_(t * 2.3f) * s * 0.8f);
        event.setYaw(event.getYaw() + Mth.m_14089_(t * 1.9f) * s * 0.5f);
        event.setRoll(event.getRoll() + Mth.m_14031_(t * 1.3f + 1.0f) * s * 0.9f);
    }
}
