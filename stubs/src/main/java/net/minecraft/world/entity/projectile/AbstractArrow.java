// Stand-in for Minecraft: an arrow in flight: falls, hits the first living entity in its path, sticks in blocks; not the real code.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.util.ArrayList;

public abstract class AbstractArrow extends Projectile {
    /** Ticks an arrow stays stuck in a block. */
    private static final int STUCK_LIFETIME = 1200;
    /** Below this height an arrow is gone. */
    private static final double VOID_Y = -128.0;

    /** pickup: who may pick the arrow up once it lies still (nothing here picks arrows up). */
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private boolean critArrow;
    private boolean inGround;
    private boolean leftOwner;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    /** An arrow leaving the shooter's eyes, owned by the shooter. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
        if (shooter instanceof Player) f_36705_ = Pickup.ALLOWED;
    }

    /** setCritArrow */
    public void m_36762_(boolean crit) {
        this.critArrow = crit;
    }

    /** tick: flies (slowed by drag, pulled down), hits the first living entity on its way, or sticks in a non-air block. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_213877_()) return;
        if (inGround) {
            if (++life >= STUCK_LIFETIME) m_146870_();
            return;
        }
        Entity owner = m_19749_();
        if (!leftOwner && (owner == null || !owner.m_20191_().m_82400_(1.0).m_82381_(m_20191_()))) leftOwner = true;

        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        Vec3 to = from.m_82549_(motion);
        if (m_9236_() != null && !m_9236_().f_46443_) {
            LivingEntity hit = findHit(from, to, owner);
            if (hit != null) {
                onHit(hit, owner);
                if (m_213877_()) return;
            }
        }
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        // Only the block at the end point is checked, so a fast arrow can pass through a thin
        // block; Minecraft traces the whole path.
        if (m_9236_() != null && !m_9236_().m_8055_(m_20183_()).m_60795_()) {
            inGround = true;
            life = 0;
            m_20256_(Vec3.f_82478_);
            return;
        }
        // The same drag applies in water; Minecraft slows arrows much more there.
        Vec3 slowed = m_20184_().m_82490_(0.99);
        if (!m_20068_()) slowed = slowed.m_82520_(0.0, -0.05, 0.0);
        m_20256_(slowed);
        faceMotion();
        if (m_20186_() < VOID_Y) m_146870_();
    }

    @Nullable
    private LivingEntity findHit(Vec3 from, Vec3 to, @Nullable Entity owner) {
        LivingEntity best = null;
        double bestT = Double.MAX_VALUE;
        for (Entity e : new ArrayList<>(m_9236_().entities())) {
            // Only living entities are hit here; in Minecraft an arrow can also hit other
            // entities.
            if (!(e instanceof LivingEntity living) || !living.m_6084_()) continue;
            if (e == owner && !leftOwner) continue;
            double t = segmentHit(living.m_20191_().m_82400_(0.3), from, to);
            if (t >= 0.0 && t < bestT) {
                best = living;
                bestT = t;
            }
        }
        return best;
    }

    /** Where along from->to (0..1) the segment enters the box, or -1 when it misses. */
    private static double segmentHit(AABB box, Vec3 from, Vec3 to) {
        double[] lo = {box.f_82288_, box.f_82289_, box.f_82290_};
        double[] hi = {box.f_82291_, box.f_82292_, box.f_82293_};
        double[] p = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double tMin = 0.0, tMax = 1.0;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-9) {
                if (p[i] < lo[i] || p[i] > hi[i]) return -1.0;
            } else {
                double t1 = (lo[i] - p[i]) / d[i], t2 = (hi[i] - p[i]) / d[i];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) return -1.0;
            }
        }
        return tMin;
    }

    /**
     * onHitEntity: damage is speed times base damage rounded up (a crit adds a random bonus), as
     * arrow damage from this arrow and its owner; a burning arrow sets the target alight. A hit
     * removes the arrow; a blocked one bounces back.
     */
    protected void onHit(LivingEntity target, @Nullable Entity owner) {
        double speed = m_20184_().m_82553_();
        int damage = (int) Math.ceil(Math.max(0.0, Math.min(speed * baseDamage, Integer.MAX_VALUE)));
        if (critArrow) damage = (int) Math.min((long) damage + f_19796_.m_188503_(damage / 2 + 2), Integer.MAX_VALUE);
        DamageSource source = m_269291_().m_269418_(this, owner == null ? this : owner);
        if (m_6060_()) target.m_20254_(5);
        if (target.m_6469_(source, damage)) {
            if (owner instanceof LivingEntity shooter) shooter.m_21335_(target);
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
            m_146922_(m_146908_() + 180.0F);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128347_("damage", baseDamage);
        tag.m_128379_("crit", critArrow);
        tag.m_128379_("inGround", inGround);
        tag.m_128405_("life", life);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("damage")) baseDamage = tag.m_128459_("damage");
        critArrow = tag.m_128471_("crit");
        inGround = tag.m_128471_("inGround");
        life = tag.m_128451_("life");
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
