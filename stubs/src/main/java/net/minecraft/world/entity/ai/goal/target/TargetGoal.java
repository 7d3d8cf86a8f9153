// Stand-in for Minecraft: base of goals that choose a mob's target and keep it while it stays valid; not the real code.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

import javax.annotation.Nullable;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    /** mustSee: kept; the stand-in has no line-of-sight test. */
    protected final boolean mustSee;
    private final boolean mustReach;
    @Nullable
    protected LivingEntity targetMob;

    public TargetGoal(Mob mob, boolean mustSee) {
        this(mob, mustSee, false);
    }

    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
        this.mob = mob;
        this.mustSee = mustSee;
        this.mustReach = mustReach;
    }

    /** getFollowDistance: the mob's follow-range attribute (16 without one). */
    protected double m_7623_() {
        AttributeInstance inst = mob.m_21051_(Attributes.f_22277_);
        // Minecraft throws when the attribute is missing.
        return inst == null ? 16.0 : inst.m_22135_();
    }

    /** Stand-in for the game's targeting conditions: alive, attackable, not the mob itself. */
    protected boolean canAttack(@Nullable LivingEntity target) {
        // Unlike Minecraft, no mustReach, home-restriction or team checks here.
        return target != null && target != mob && target.m_6084_() && mob.m_6779_(target);
    }

    /** canContinueToUse: the target is still attackable and within follow range. */
    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) target = targetMob;
        if (!canAttack(target)) return false;
        double range = m_7623_();
        if (mob.m_20280_(target) > range * range) return false;
        mob.m_6710_(target);
        return true;
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
        targetMob = null;
    }
}
