// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect: attribute modifiers and the per-tick hook.
package net.minecraft.world.effect;

import java.util.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.*;

public class MobEffect {
    private static final List<MobEffect> BY_ID = new ArrayList<>();
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final int id;

    // The id a saved effect is stored under: the order effects were made in.
    protected MobEffect(MobEffectCategory category, int color) { id = BY_ID.size(); BY_ID.add(this); }

    public int getId() { return id; }
    /**
     * An unknown id throws here; the game returns null.
     */
    public static MobEffect byId(int id) { return BY_ID.get(id); }

    public void m_6742_(LivingEntity entity, int amplifier) {}
    /**
     * Always false here, so the base class never ticks an effect; the game's base class ticks some
     * vanilla ones, such as hunger.
     */
    public boolean m_6584_(int duration, int amplifier) { return false; }

    public MobEffect m_19472_(Attribute a, String uuid, double amount, AttributeModifier.Operation op) {
        modifiers.put(a, new AttributeModifier(UUID.fromString(uuid), "effect", amount, op));
        return this;
    }

    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
        modifiers.forEach((a, m) -> { AttributeInstance i = map.m_22146_(a); if (i != null) i.m_22120_(m.id); });
    }

    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        modifiers.forEach((a, m) -> {
            AttributeInstance i = map.m_22146_(a);
            if (i != null) i.m_22118_(new AttributeModifier(m.id, m.name, m.amount * (amplifier + 1), m.operation));
        });
    }
}
