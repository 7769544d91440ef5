// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource: a damage type with its direct and causing entities.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity direct, causing;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) {
        this.type = type; this.direct = direct; this.causing = causing;
    }

    @Nullable public Entity m_7639_() { return causing; }
    public boolean m_276093_(ResourceKey<DamageType> key) { return type == key; }
    // Only tag here: out-of-world damage bypasses invulnerability.
    public boolean m_269533_(TagKey<DamageType> tag) { return tag.equals(DamageTypeTags.f_268738_) && type == DamageTypes.OUT_OF_WORLD; }
}
