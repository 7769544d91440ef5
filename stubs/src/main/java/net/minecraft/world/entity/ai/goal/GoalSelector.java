// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.GoalSelector: runs goals by priority, flags and interruptibility.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final List<Wrapped> goals = new ArrayList<>();
    private final Map<Goal.Flag, Wrapped> locks = new EnumMap<>(Goal.Flag.class);

    private static class Wrapped {
        final int priority;
        final Goal goal;
        boolean running;

        Wrapped(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }

    /**
     * Keeps goals sorted by priority, with equal priorities in insertion order, whereas
     * Minecraft's GoalSelector keeps insertion order and uses priority only when one goal preempts
     * another.
     */
    public void m_25352_(int priority, Goal goal) {
        int i = 0;
        while (i < goals.size() && goals.get(i).priority <= priority) i++;
        goals.add(i, new Wrapped(priority, goal));
    }

    // Every goal is checked and ticked every tick (covers requiresUpdateEveryTick).
    public void m_25373_() {
        for (Wrapped w : goals) if (w.running && !w.goal.m_8045_()) stop(w);
        for (Wrapped w : goals) {
            if (w.running || !free(w) || !w.goal.m_8036_()) continue;
            for (Goal.Flag f : w.goal.m_7684_()) {
                Wrapped h = locks.get(f);
                if (h != null) stop(h);
                locks.put(f, w);
            }
            w.running = true;
            w.goal.m_8056_();
        }
        for (Wrapped w : goals) if (w.running) w.goal.m_8037_();
    }

    private boolean free(Wrapped w) {
        for (Goal.Flag f : w.goal.m_7684_()) {
            Wrapped h = locks.get(f);
            if (h != null && (h.priority <= w.priority || !h.goal.m_6767_())) return false;
        }
        return true;
    }

    private void stop(Wrapped w) {
        if (!w.running) return;
        w.running = false;
        locks.values().removeIf(h -> h == w);
        w.goal.m_8041_();
    }
}
