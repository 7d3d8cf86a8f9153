// Stand-in for Minecraft: runs a mob's goals by priority, each flag held by one goal at a time; not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public GoalSelector() {
    }

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    /**
     * tick: running goals that cannot continue stop; then each idle goal
     * whose flags are free, or held by a worse-priority interruptable goal, starts if it can be
     * used (taking the flags); then every running goal ticks.
     */
    public void m_25373_() {
        // Unlike Minecraft, there are no disabled flags here, so no goal is stopped or held back
        // for using one.
        List<WrappedGoal> goals = new ArrayList<>(availableGoals);
        for (WrappedGoal w : goals) {
            if (w.m_7620_() && !w.m_8045_()) w.m_8041_();
        }
        lockedFlags.values().removeIf(w -> !w.m_7620_());
        for (WrappedGoal w : goals) {
            if (w.m_7620_() || !flagsAvailable(w) || !w.m_8036_()) continue;
            for (Goal.Flag flag : w.m_7684_()) {
                WrappedGoal holder = lockedFlags.get(flag);
                if (holder != null && holder != w) holder.m_8041_();
                lockedFlags.put(flag, w);
            }
            w.m_8056_();
        }
        m_186081_(true);
    }

    /** tickRunningGoals */
    public void m_186081_(boolean all) {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.m_7620_() && (all || w.m_183429_())) w.m_8037_();
        }
    }

    private boolean flagsAvailable(WrappedGoal w) {
        for (Goal.Flag f : w.m_7684_()) {
            WrappedGoal holder = lockedFlags.get(f);
            if (holder != null && holder != w && holder.m_7620_() && !holder.m_26002_(w)) return false;
        }
        return true;
    }
}
