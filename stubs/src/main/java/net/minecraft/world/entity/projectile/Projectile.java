// Stand-in for Minecraft: something shot or thrown, with the entity that shot it; not the real code.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.util.UUID;

public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner */
    public void m_5602_(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    /** getOwner: the shooter, looked up by UUID after loading. */
    @Nullable
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID != null && m_9236_() instanceof ServerLevel sl) {
            cachedOwner = sl.m_8791_(ownerUUID);
            return cachedOwner;
        }
        return null;
    }

    /**
     * shoot: flies along (x, y, z) at the given speed, spread by the inaccuracy, facing its
     * direction of flight.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        dir = dir.m_82520_(f_19796_.m_188583_() * 0.0075 * inaccuracy,
                f_19796_.m_188583_() * 0.0075 * inaccuracy,
                f_19796_.m_188583_() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(dir);
        faceMotion();
    }

    /** shootFromRotation: shoots where a shooter with that pitch and yaw looks, adding the shooter's motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        double fx = -Math.sin(yaw) * Math.cos(pitch);
        double fy = -Math.sin(Math.toRadians(xRot + roll));
        double fz = Math.cos(yaw) * Math.cos(pitch);
        m_6686_(fx, fy, fz, velocity, inaccuracy);
        // All of the shooter's motion is added here; in Minecraft the vertical part is left out
        // while the shooter is on the ground.
        m_20256_(m_20184_().m_82549_(shooter.m_20184_()));
    }

    protected void faceMotion() {
        Vec3 m = m_20184_();
        double horizontal = m.m_165924_();
        m_146922_((float) Math.toDegrees(Math.atan2(m.f_82479_, m.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(m.f_82480_, horizontal)));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
            cachedOwner = null;
        }
    }
}
