// Stand-in for Minecraft's net.minecraft.world.entity.Entity: position, velocity, box, axis-clipped moves, removal and NBT.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    public int f_19797_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public boolean f_19864_, f_19862_;
    public float f_19789_;
    public double xo, yo, zo;
    private double x, y, z;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean onGround, noGravity, removed, shift, invisible;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    /**
     * Only the previous position and the tick count are kept here; the game's base tick also
     * handles fire, fluids, portals and the void.
     */
    public void m_8119_() { xo = x; yo = y; zo = z; f_19797_++; }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 v) { motion = v; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public float m_20205_() { return type.width; }
    public float m_20206_() { return type.height; }
    public AABB m_20191_() { double w = type.width / 2; return new AABB(x - w, y, z - w, x + w, y + type.height, z + w); }
    public BlockPos m_20183_() { return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }
    /**
     * Eyes sit at 0.85 of the height for every type here; in the game that is only the default,
     * and types such as the player set their own.
     */
    public Vec3 m_146892_() { return new Vec3(x, y + type.height * 0.85, z); }
    public Vec3 m_20154_() {
        double p = xRot * Math.PI / 180, w = yRot * Math.PI / 180;
        return new Vec3(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    public float m_146908_() { return yRot; }
    public void m_146922_(float r) { yRot = r; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float r) { xRot = r; }
    public double m_20238_(Vec3 v) { return m_20182_().m_82557_(v); }
    public double m_20280_(Entity e) { return m_20238_(e.m_20182_()); }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
    public boolean m_6084_() { return !removed; }
    public boolean m_5833_() { return false; }
    public boolean m_20161_() { return shift; }
    public void m_20260_(boolean s) { shift = s; }
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean i) { invisible = i; }
    public boolean m_20096_() { return onGround; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean n) { noGravity = n; }

    // Clips against block collision boxes per axis (y, x, z); clipped velocity components become 0.
    public void m_6478_(MoverType t, Vec3 d) {
        double w = type.width / 2, h = type.height;
        double[] b = {x - w, y, z - w, x + w, y + h, z + w};
        double[] m = {d.f_82479_, d.f_82480_, d.f_82481_};
        double[] c = m.clone();
        // The axes always go y, x, z here; the game moves y first and then the larger of the x and
        // z moves before the smaller.
        for (int a : new int[]{1, 0, 2}) {
            for (int bx = Mth.m_14107_(Math.min(b[0], b[0] + c[0]) - 1); bx <= Mth.m_14107_(Math.max(b[3], b[3] + c[0])); bx++)
                for (int by = Mth.m_14107_(Math.min(b[1], b[1] + c[1]) - 1); by <= Mth.m_14107_(Math.max(b[4], b[4] + c[1])); by++)
                    for (int bz = Mth.m_14107_(Math.min(b[2], b[2] + c[2]) - 1); bz <= Mth.m_14107_(Math.max(b[5], b[5] + c[2])); bz++) {
                        BlockPos p = new BlockPos(bx, by, bz);
                        VoxelShape s = level.m_8055_(p).m_60812_(level, p);
                        if (s.m_83281_()) continue;
                        // A shape counts as its whole bounding box here, so a partial shape such
                        // as stairs blocks like one full box; step-up, entity collisions and fall
                        // damage are also absent.
                        AABB o = s.bounds().m_82386_(bx, by, bz);
                        double[] k = {o.f_82288_, o.f_82289_, o.f_82290_, o.f_82291_, o.f_82292_, o.f_82293_};
                        boolean overlap = true;
                        for (int q = 0; q < 3; q++) if (q != a && (k[q + 3] <= b[q] + 1e-7 || k[q] >= b[q + 3] - 1e-7)) overlap = false;
                        if (!overlap) continue;
                        if (c[a] > 0 && k[a] >= b[a + 3] - 1e-7) c[a] = Math.min(c[a], k[a] - b[a + 3]);
                        else if (c[a] < 0 && k[a + 3] <= b[a] + 1e-7) c[a] = Math.max(c[a], k[a + 3] - b[a]);
                    }
            b[a] += c[a];
            b[a + 3] += c[a];
        }
        x += c[0]; y += c[1]; z += c[2];
        boolean cx = c[0] != m[0], cy = c[1] != m[1], cz = c[2] != m[2];
        f_19862_ = cx || cz;
        onGround = cy && m[1] < 0;
        if (cx || cy || cz) motion = new Vec3(cx ? 0 : motion.f_82479_, cy ? 0 : motion.f_82480_, cz ? 0 : motion.f_82481_);
        if (onGround) {
            BlockPos below = new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y - 0.2), Mth.m_14107_(z));
            BlockState st = level.m_8055_(below);
            st.m_60734_().m_141947_(level, below, st, this);
        }
    }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason r) { if (!removed) { removed = true; level.removeEntity(this); } }
    public boolean m_213877_() { return removed; }

    public boolean m_6469_(DamageSource s, float amount) { return false; }
    /**
     * Always false here; the game also counts a removed entity as invulnerable.
     */
    public boolean m_6673_(DamageSource s) { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_6087_() { return false; }
    public void m_7350_(EntityDataAccessor<?> key) {}
    public void m_5496_(SoundEvent s, float volume, float pitch) { level.recordSound(s); }
    protected void m_7355_(BlockPos pos, BlockState state) {}
    public Component m_5446_() { return Component.m_237115_(type.m_20675_()); }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public void m_19970_(LivingEntity attacker, Entity target) {}

    /**
     * Only X, Y and Z doubles are written here; the game saves position as a Pos list, along with
     * motion, rotation, UUID and more.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("X", x); tag.m_128347_("Y", y); tag.m_128347_("Z", z);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        m_7378_(tag);
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK }
}
