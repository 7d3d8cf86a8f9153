// Stand-in for Minecraft: a mob's way-finding, here a straight line to the destination; not the real code.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private boolean hasTarget;
    private double targetX;
    private double targetY;
    private double targetZ;
    protected double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /** Stand-in: whether the destination counts as reached (within this many blocks). */
    protected double reachDistance() {
        // Minecraft uses half the width above 0.75 wide, else 0.75 minus half the width.
        return Math.max(0.5, mob.m_20205_() / 2.0);
    }

    /** Stand-in: whether height matters for reaching the destination. */
    protected boolean movesVertically() {
        return false;
    }

    /** tick: hands the destination to the move control until the mob is there. */
    public void m_7638_() {
        if (!hasTarget) return;
        double dx = targetX - mob.m_20185_();
        double dy = movesVertically() ? targetY - mob.m_20186_() : 0.0;
        double dz = targetZ - mob.m_20189_();
        double r = reachDistance();
        if (dx * dx + dy * dy + dz * dz <= r * r) {
            hasTarget = false;
            return;
        }
        mob.m_21566_().m_6849_(targetX, targetY, targetZ, speedModifier);
    }

    /** setCanFloat */
    public void m_7008_(boolean canFloat) {
        // the stand-in has no water to float in
    }
}
