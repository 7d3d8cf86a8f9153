// Stand-in for Minecraft: a goal in a selector, with its priority and whether it runs; not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/**
 * Unlike Minecraft, no equals by goal here, so adding one goal twice keeps two wrappers.
 */
public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    /** canBeReplacedBy: a running interruptable goal gives way to one of better (lower) priority. */
    public boolean m_26002_(WrappedGoal other) {
        return m_6767_() && other.priority < priority;
    }

    @Override
    public boolean m_8036_() {
        return goal.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        return goal.m_8045_();
    }

    @Override
    public boolean m_6767_() {
        return goal.m_6767_();
    }

    @Override
    public void m_8056_() {
        if (running) return;
        running = true;
        goal.m_8056_();
    }

    @Override
    public void m_8041_() {
        if (!running) return;
        running = false;
        goal.m_8041_();
    }

    @Override
    public boolean m_183429_() {
        return goal.m_183429_();
    }

    @Override
    public void m_8037_() {
        goal.m_8037_();
    }

    @Override
    public void m_7021_(EnumSet<Flag> flags) {
        goal.m_7021_(flags);
    }

    @Override
    public EnumSet<Flag> m_7684_() {
        return goal.m_7684_();
    }

    /** isRunning */
    public boolean m_7620_() {
        return running;
    }

    @Override
    public String toString() {
        return priority + ":" + goal + (running ? " (running)" : "");
    }
}
