// Stand-in for Minecraft: steers a flying mob in three dimensions toward a wanted position; not the real code.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    /** Stand-in: the largest turn per tick, in degrees. */
    public int maxTurn() {
        return maxTurn;
    }

    /** Stand-in: whether the mob stays up when it has nowhere to go. */
    public boolean hoversInPlace() {
        return hoversInPlace;
    }

    /** Flying speed when the mob has it, else movement speed. */
    @Override
    protected double speed() {
        AttributeInstance fly = mob.m_21051_(Attributes.f_22280_);
        if (fly != null) return speedModifier * fly.m_22135_();
        return super.speed();
    }

    /** tick: flies straight toward the wanted position, turning at most maxTurn degrees a tick. */
    @Override
    public void m_8126_() {
        if (operation != Operation.MOVE_TO) {
            if (!hoversInPlace) mob.m_20242_(false);
            return;
        }
        operation = Operation.WAIT;
        mob.m_20242_(true);
        double dx = wantedX - mob.m_20185_();
        double dy = wantedY - mob.m_20186_();
        double dz = wantedZ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (dist < 5.0E-4) return;
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        mob.m_146922_(rotlerp(mob.m_146908_(), yaw, maxTurn));
        double s = Math.min(speed(), dist);
        // Unlike the game, which sets the mob's forward and vertical input speeds, this writes its
        // motion directly.
        mob.m_20334_(dx / dist * s, dy / dist * s, dz / dist * s);
    }
}
