// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal: targets the nearest valid entity of a class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> type;
    private final Predicate<LivingEntity> filter;
    private T found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) { this(mob, type, 10, mustSee, false, null); }

    // randomInterval and mustReach are ignored: the search runs every tick and nothing paths.
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int randomInterval, boolean mustSee, boolean mustReach,
                                       @Nullable Predicate<LivingEntity> filter) {
        super(mob, mustSee);
        this.type = type;
        this.filter = filter;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        found = null;
        double best = Double.MAX_VALUE;
        // Grows the search box by follow range on all three axes, whereas Minecraft's goal grows
        // it by only 4 blocks vertically.
        for (T e : f_26135_.m_9236_().m_6443_(type, f_26135_.m_20191_().m_82400_(m_7623_()),
                e -> valid(e) && (filter == null || filter.test(e)) && (!f_26136_ || f_26135_.m_142582_(e)))) {
            double d = f_26135_.m_20280_(e);
            if (d < best) { best = d; found = e; }
        }
        return found != null;
    }

    @Override public void m_8056_() { f_26135_.m_6710_(found); }
}
