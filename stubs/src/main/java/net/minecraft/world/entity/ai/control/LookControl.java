// Stand-in for Minecraft: turns a mob's head toward something it looks at; not the real code.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /** setLookAt(entity, max yaw change, max pitch change): at the entity's eyes. */
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    /** setLookAt(x, y, z, max yaw change, max pitch change) */
    public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.lookAtCooldown = 2;
    }

    /** tick: turns the head (and pitch) toward the look target while it is fresh. */
    public void m_8128_() {
        // Unlike the game, an idle head is not turned back toward the body, and pitch is not
        // reset.
        if (lookAtCooldown <= 0) return;
        lookAtCooldown--;
        double dx = wantedX - mob.m_20185_();
        double dy = wantedY - mob.m_20188_();
        double dz = wantedZ - mob.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (Math.abs(dy) > 1.0E-5 || Math.abs(horizontal) > 1.0E-5) {
            float wantedPitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
            mob.m_146926_(MoveControl.rotlerp(mob.m_146909_(), wantedPitch, xMaxRotAngle));
        }
        if (Math.abs(dz) > 1.0E-5 || Math.abs(dx) > 1.0E-5) {
            float wantedYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
            mob.f_20885_ = MoveControl.rotlerp(mob.f_20885_, wantedYaw, yMaxRotSpeed);
        }
    }
}
