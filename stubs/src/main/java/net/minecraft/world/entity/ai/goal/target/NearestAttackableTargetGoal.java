// Stand-in for Minecraft: a mob targets the nearest attackable entity of a class within its follow range; not the real code.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.function.Predicate;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    @Nullable
    private final Predicate<LivingEntity> selector;
    @Nullable
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        this(mob, targetType, 10, mustSee, false, selector);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
        this(mob, targetType, 10, mustSee, mustReach, null);
    }

    /**
     * @param randomInterval on average one try in this many ticks (0 or less: every tick)
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
                                       boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee, mustReach);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector;
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) return false;
        m_26073_();
        return target != null;
    }

    /**
     * findTarget: the nearest entity of the class within follow range (players anywhere in that
     * sphere, other entities also within 4 blocks up or down) that passes the selector.
     */
    protected void m_26073_() {
        double range = m_7623_();
        boolean players = Player.class.isAssignableFrom(targetType);
        LivingEntity best = null;
        double bestSq = Double.MAX_VALUE;
        // Unlike Minecraft, the range here is not cut for invisible or sneaking targets.
        for (Entity e : new ArrayList<>(mob.m_9236_().entities())) {
            if (!targetType.isInstance(e)) continue;
            LivingEntity candidate = (LivingEntity) e;
            if (!canAttack(candidate)) continue;
            if (selector != null && !selector.test(candidate)) continue;
            if (!players && Math.abs(candidate.m_20186_() - mob.m_20186_()) > 4.0 + mob.m_20206_()) continue;
            double sq = mob.m_20280_(candidate);
            if (sq > range * range) continue;
            if (sq < bestSq) {
                best = candidate;
                bestSq = sq;
            }
        }
        target = best;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
        targetMob = target;
        super.m_8056_();
    }
}
