// Stand-in for Minecraft: steers a mob toward a wanted position by setting its motion; not the real code.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    /** setWantedPosition */
    public void m_6849_(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speed;
        this.operation = Operation.MOVE_TO;
    }

    /** Speed in blocks per tick: the modifier times the mob's movement speed. */
    protected double speed() {
        AttributeInstance inst = mob.m_21051_(Attributes.f_22279_);
        return speedModifier * (inst == null ? 0.0 : inst.m_22135_());
    }

    /** tick: walks horizontally toward the wanted position, facing it. */
    public void m_8126_() {
        if (operation != Operation.MOVE_TO) return;
        operation = Operation.WAIT;
        double dx = wantedX - mob.m_20185_();
        double dz = wantedZ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 5.0E-4) return;
        faceTowards(dx, dz);
        double s = Math.min(speed(), dist);
        Vec3 m = mob.m_20184_();
        // Unlike the game, which sets forward input speed and handles strafing and jumping, this
        // writes horizontal motion directly; STRAFE and JUMPING do nothing.
        mob.m_20334_(dx / dist * s, m.f_82480_, dz / dist * s);
    }

    protected void faceTowards(double dx, double dz) {
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        mob.m_146922_(rotlerp(mob.m_146908_(), yaw, 90.0F));
        mob.f_20883_ = mob.m_146908_();
    }

    /** rotlerp: turns from one angle toward another by at most maxStep degrees. */
    protected static float rotlerp(float from, float to, float maxStep) {
        float diff = wrap(to - from);
        if (diff > maxStep) diff = maxStep;
        if (diff < -maxStep) diff = -maxStep;
        return from + diff;
    }

    static float wrap(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    public enum Operation {
        WAIT,
        MOVE_TO,
        STRAFE,
        JUMPING
    }
}
