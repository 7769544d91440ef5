// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeInstance: a base value plus modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.annotation.Nullable;

public class AttributeInstance {
    private final Attribute attribute;
    private double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double base) { this.attribute = attribute; this.base = base; }

    /**
     * A modifier with an id already present replaces the old one here, whereas Minecraft's
     * AttributeInstance throws instead.
     */
    public void m_22118_(AttributeModifier m) { modifiers.put(m.id, m); }
    public void m_22120_(UUID id) { modifiers.remove(id); }

    public double m_22135_() {
        double b = base;
        for (AttributeModifier m : modifiers.values()) if (m.operation == AttributeModifier.Operation.ADDITION) b += m.amount;
        double v = b;
        for (AttributeModifier m : modifiers.values()) if (m.operation == AttributeModifier.Operation.MULTIPLY_BASE) v += b * m.amount;
        for (AttributeModifier m : modifiers.values()) if (m.operation == AttributeModifier.Operation.MULTIPLY_TOTAL) v *= 1 + m.amount;
        return attribute.m_6740_(v);
    }
}
