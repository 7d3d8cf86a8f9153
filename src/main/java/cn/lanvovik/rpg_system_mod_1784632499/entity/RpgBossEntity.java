/*
 * A flying boss mob that does its own steering on the server and keeps a 64-slot history of yaw
 * and height for lagged lookups. It drives a purple boss bar from its health ratio and keeps four
 * spell cooldowns that tick down and are saved with the entity. Four nested goals share those
 * cooldowns and the current target. The spell goal casts through Iron's Spellbooks whenever any
 * cooldown is ready, the melee and circling goals run only while the lightning lance cools down,
 * and random drifting runs only with no target.
 */
package cn.lanvovik.rpg_system_mod_1784632499.entity;

import cn.lanvovik.rpg_system_mod_1784632499.config.RpgConfig;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;

public class RpgBossEntity extends PathfinderMob implements Enemy {

    /**
     * Ring buffer of 64 samples indexed by posPointer: column 0 holds yaw and column 1 holds Y.
     * Nothing in this class writes column 2, so it stays 0.0 here. The length must stay 64 to
     * match the mask of 63 in getLatencyPos.
     */
    public final double[][] positions = new double[64][3];
    /**
     * -1 marks the buffer as unseeded; the first updateFlapMovement call refills every slot and
     * then advances this to 0.
     */
    public int posPointer = -1;

    /**
     * Previous and current wing phase; m_142039_ compares the two to detect one crossing per
     * cycle.
     */
    public float oFlapTime;
    public float flapTime;
    /**
     * Recomputed every movement step by the m_20101_ override; while true, the wing phase advances
     * at half speed.
     */
    public boolean inWall;
    /**
     * Smoothed yaw velocity: it decays by 0.8 each server tick and gains a clamped share of the
     * remaining turn toward the target.
     */
    public float yRotA;

    /**
     * Cooldowns in ticks, counted down in m_8119_ on the server only and reset by the castX
     * methods; a value of zero or less means ready.
     */
    private int blackHoleCooldown;
    private int starfallCooldown;
    private int thunderstormCooldown;
    private int lightningLanceCooldown;

    /**
     * Counts server movement steps; its parity throttles the orbit particles and its size rotates
     * their ring.
     */
    private int orbitTick;

    /**
     * Players join and leave this bar through m_6457_ and m_6452_, and its progress is refreshed
     * every server tick in m_8119_.
     */
    private final ServerBossEvent bossEvent;

    public RpgBossEntity(EntityType<? extends RpgBossEntity> type, Level level) {
        super(type, level);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.f_19794_ = false;
        this.f_19811_ = true;
        this.f_21364_ = 500;

        this.bossEvent = new ServerBossEvent(this.m_5446_(),
                BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);
        this.bossEvent.m_7003_(true);

        // Seeds the history with the spawn yaw and Y; because posPointer is still -1, the first
        // movement step seeds it again.
        for (int i = 0; i < this.positions.length; i++) {
            this.positions[i][0] = this.m_146908_();
            this.positions[i][1] = this.m_20186_();
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    /**
     * Only max health comes from RpgConfig; every other attribute value is fixed here on top of
     * Mob's base builder.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, RpgConfig.BOSS_MAX_HEALTH)
                .m_22268_(Attributes.f_22277_, 100.0)
                .m_22268_(Attributes.f_22279_, 0.6)
                .m_22268_(Attributes.f_22281_, 30.0)
                .m_22268_(Attributes.f_22282_, 2.0)
                .m_22268_(Attributes.f_22284_, 10.0)
                .m_22268_(Attributes.f_22285_, 4.0)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22280_, 0.6);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.m_26440_(false);
        nav.m_7008_(true);
        nav.m_26443_(true);
        return nav;
    }

    /**
     * Clamps each hit before the inherited handling. For example, with a cap of 50, a 120-point
     * hit reaches super as 50. A source entity other than the boss itself is passed to m_6703_, or
     * null is passed when that entity is not living; this happens before super runs, even if super
     * then rejects the damage.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (amount > RpgConfig.BOSS_MAX_DAMAGE_PER_HIT) {
            amount = RpgConfig.BOSS_MAX_DAMAGE_PER_HIT;
        }
        if (source.m_7639_() != null && source.m_7639_() != this) {
            this.m_6703_(source.m_7639_() instanceof LivingEntity le ? le : null);
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Lower numbers win when goals claim the same flags, so the spell goal (MOVE and LOOK)
     * pre-empts melee, and both pre-empt circling and drifting. Targeting prefers whoever hurt the
     * boss, then players, then any non-player living entity.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new BossCastSpellGoal(this));
        this.f_21345_.m_25352_(1, new BossMeleeAttackGoal(this));
        this.f_21345_.m_25352_(2, new BossCircleTargetGoal(this));
        this.f_21345_.m_25352_(3, new BossRandomFlyGoal(this));

        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10,
                true, false, e -> !(e instanceof Player)));
    }

    @Override
    public void m_8107_() {
        // Custom steering and the history update run before the inherited step on every call.
        this.updateFlapMovement();
        super.m_8107_();
    }

    private void updateFlapMovement() {
        // While m_21224_ is true, the method only spawns one particle at a random offset inside an
        // 8 by 4 by 8 region centred 2 blocks up, and it skips all movement and history updates.
        if (this.m_21224_()) {
            float offsetX = (this.f_19796_.m_188501_() - 0.5f) * 8.0f;
            float offsetY = (this.f_19796_.m_188501_() - 0.5f) * 4.0f;
            float offsetZ = (this.f_19796_.m_188501_() - 0.5f) * 8.0f;
            this.m_9236_().m_7106_(ParticleTypes.f_123813_, this.m_20185_() + offsetX, this.m_20186_() + 2.0 + offsetY, this.m_20189_() + offsetZ, 0.0, 0.0, 0.0);
            return;
        }

        this.oFlapTime = this.flapTime;
        Vec3 vec3 = this.m_20184_();
        // Faster motion slows the flap: a zero m_165924_ length gives 0.2, and a length of 0.5
        // gives 0.2/6, about 0.033. Each unit of f_82480_ then doubles the speed, and each
        // negative unit halves it.
        float flapSpeed = 0.2f / ((float) vec3.m_165924_() * 10.0f + 1.0f);
        flapSpeed *= (float) Math.pow(2.0, vec3.f_82480_);

        if (this.inWall) {
            this.flapTime += flapSpeed * 0.5f;
        } else {
            this.flapTime += flapSpeed;
        }

        // Yaw is wrapped to plus or minus 180 before it is recorded, so the history only holds
        // wrapped angles.
        this.m_146922_(Mth.m_14177_(this.m_146908_()));
        if (this.posPointer < 0) {
            for (int i = 0; i < this.positions.length; i++) {
                this.positions[i][0] = this.m_146908_();
                this.positions[i][1] = this.m_20186_();
            }
        }
        // Advance and wrap the ring; after 64 steps the oldest sample is overwritten.
        if (++this.posPointer == this.positions.length) {
            this.posPointer = 0;
        }
        this.positions[this.posPointer][0] = this.m_146908_();
        this.positions[this.posPointer][1] = this.m_20186_();

        // Steering runs on the server only. Each tick adds 0.05 of the unit vector toward the
        // target, turns the yaw gradually, and pulls the height toward 4 blocks above the target.
        if (!this.m_9236_().f_46443_) {
            LivingEntity target = this.m_5448_();
            if (target != null) {
                Vec3 toTarget = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                double speed = 0.05;
                this.m_20256_(this.m_20184_().m_82549_(toTarget.m_82490_(speed)));

                double dx = target.m_20185_() - this.m_20185_();
                double dz = target.m_20189_() - this.m_20189_();
                // atan2 in degrees minus 90: a target straight along +x gives dz=0 and a positive
                // dx, so 0 - 90 = -90.
                float targetYaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0f;
                float yawDiff = Mth.m_14177_(targetYaw - this.m_146908_());
                // yawDiff is clamped to 15, so one tick adds at most 0.75. With 0.8 decay, yRotA
                // levels off at 0.75/0.2 = 3.75, so the turn is at most 0.375 degrees per tick.
                this.yRotA *= 0.8f;
                this.yRotA += Mth.m_14036_(yawDiff, -15.0f, 15.0f) * 0.05f;
                this.m_146922_(this.m_146908_() + this.yRotA * 0.1f);

                // Proportional lift: being 10 blocks below the target's Y+4 adds 0.1 upward this
                // tick.
                double dy = target.m_20186_() + 4.0 - this.m_20186_();
                this.m_20256_(this.m_20184_().m_82520_(0.0, dy * 0.01, 0.0));
            }

            // Damping of 0.98 per tick bounds the speed that the pulls above build up. While
            // f_19862_ is set, an extra 0.3 upward helps the boss climb over the obstacle before
            // it moves by its own velocity.
            this.m_20256_(this.m_20184_().m_82490_(0.98));
            if (this.f_19862_) {
                this.m_20256_(this.m_20184_().m_82520_(0.0, 0.3, 0.0));
            }
            this.m_6478_(MoverType.SELF, this.m_20184_());
        }

        this.m_20101_();

        if (!this.m_9236_().f_46443_) {
            this.orbitTick++;
            if (this.orbitTick % 2 == 0) {
                this.spawnOrbitParticles();
            }
        }
    }

    /**
     * Places count/2 points evenly around a circle of the configured radius. The circle rotates
     * 0.05 radians per orbitTick, and the height waves 4 blocks up and down three times per turn
     * around Y+2. For example, a count of 20 gives 10 points 36 degrees apart. A count of 0 or 1
     * spawns nothing.
     */
    private void spawnOrbitParticles() {
        if (this.m_9236_() instanceof ServerLevel sl) {
            int count = RpgConfig.BOSS_ORBIT_COUNT;
            float radius = RpgConfig.BOSS_ORBIT_RADIUS;
            float heightRange = 4.0f;
            float centerY = (float) (this.m_20186_() + 2.0);

            for (int i = 0; i < count / 2; i++) {
                double angle = 2.0 * Math.PI / (count / 2) * i + orbitTick * 0.05;
                double x = this.m_20185_() + Math.cos(angle) * radius;
                double z = this.m_20189_() + Math.sin(angle) * radius;
                double y = centerY + Math.sin(angle * 3.0) * heightRange;

                sl.m_8767_(ParticleTypes.f_123760_, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            // Progress is health over max health, for example 250 of 1000 shows a quarter-full
            // bar.
            this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

            if (this.blackHoleCooldown > 0) this.blackHoleCooldown--;
            if (this.starfallCooldown > 0) this.starfallCooldown--;
            if (this.thunderstormCooldown > 0) this.thunderstormCooldown--;
            if (this.lightningLanceCooldown > 0) this.lightningLanceCooldown--;

            LivingEntity target = this.m_5448_();
            // Re-aims the look control once every 20 ticks, on ticks divisible by 20.
            if (target != null && this.f_19797_ % 20 == 0) {
                this.m_21563_().m_24960_(target, 30.0f, 30.0f);
            }
        }
    }

    /**
     * Returns interpolated {yaw, Y, column 2} from bufferIndexOffset samples back. The & 63 mask
     * wraps negative indices: with a pointer of 2 and an offset of 5, 2-5 = -3 gives slot 61 and
     * the older neighbour -4 gives slot 60. partialTicks is inverted, so 1 yields the newer sample
     * and 0 the older one; while m_21224_ is true the older one is always returned. The yaw delta
     * is wrapped so it takes the short way: from 170 toward -170, a delta of -340 becomes 20.
     */
    public double[] getLatencyPos(int bufferIndexOffset, float partialTicks) {
        if (this.m_21224_()) {
            partialTicks = 0.0f;
        }
        partialTicks = 1.0f - partialTicks;
        int i = this.posPointer - bufferIndexOffset & 63;
        int j = this.posPointer - bufferIndexOffset - 1 & 63;
        double[] result = new double[3];
        double base = this.positions[i][0];
        double delta = Mth.m_14175_(this.positions[j][0] - base);
        result[0] = base + delta * partialTicks;
        base = this.positions[i][1];
        delta = this.positions[j][1] - base;
        result[1] = base + delta * partialTicks;
        result[2] = Mth.m_14139_(partialTicks, this.positions[i][2], this.positions[j][2]);
        return result;
    }

    /**
     * Returns the negated elevation angle in degrees from base to current. For example, a rise of
     * 1 over a horizontal distance of 1 is 45 degrees, returned as -45; tickOffset does not enter
     * the calculation.
     */
    public float getHeadPartYOffset(int tickOffset, double[] base, double[] current) {
        double dx = current[0] - base[0];
        double dy = current[1] - base[1];
        double dz = current[2] - base[2];
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        return Mth.m_14177_((float) (-(Mth.m_14136_(dy, horizontal) * (180.0 / Math.PI))));
    }

    /**
     * True only on the tick when the cosine of the wing phase rises through -0.3. As flapTime
     * grows, that happens once per unit of phase.
     */
    @Override
    public boolean m_142039_() {
        float flapCos = Mth.m_14089_(this.flapTime * 2.0f * (float) Math.PI);
        float oFlapCos = Mth.m_14089_(this.oFlapTime * 2.0f * (float) Math.PI);
        return oFlapCos <= -0.3f && flapCos >= -0.3f;
    }

    @Override
    public void m_142043_() {
        // The sound plays only on the client and only when m_20067_ is false, at volume 5 with a
        // pitch between 0.8 and 1.1.
        if (this.m_9236_().f_46443_ && !this.m_20067_()) {
            this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11893_, this.m_5720_(), 5.0f,
                    0.8f + this.f_19796_.m_188501_() * 0.3f, false);
        }
    }

    @Override
    protected void m_20101_() {
        // Scans every block in the bounding box grown by 0.2 on each side and does not stop at the
        // first hit, so the cost grows with the box volume. inWall becomes true if any state has
        // m_60795_ false and m_60815_ true.
        AABB box = this.m_20191_().m_82400_(0.2);
        int minX = Mth.m_14107_(box.f_82288_);
        int minY = Mth.m_14107_(box.f_82289_);
        int minZ = Mth.m_14107_(box.f_82290_);
        int maxX = Mth.m_14107_(box.f_82291_);
        int maxY = Mth.m_14107_(box.f_82292_);
        int maxZ = Mth.m_14107_(box.f_82293_);

        boolean inWall = false;
        for (int bx = minX; bx <= maxX; bx++) {
            for (int by = minY; by <= maxY; by++) {
                for (int bz = minZ; bz <= maxZ; bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    BlockState state = this.m_9236_().m_8055_(pos);
                    if (!state.m_60795_() && state.m_60815_()) {
                        inWall = true;
                    }
                }
            }
        }
        this.inWall = inWall;
    }

    @Override
    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);
        // Renaming the entity also renames the bar; the bar took its first name in the
        // constructor.
        this.bossEvent.m_6456_(this.m_5446_());
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // The bar is cleared before the inherited removal runs.
        this.bossEvent.m_7706_();
        super.m_142687_(reason);
    }

    @Override
    public void m_6043_() {
        // Intentionally empty.
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11894_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11895_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11891_;
    }

    @Override
    protected float m_6121_() {
        // Volume 5 for this mob's own sounds, matching the flap sound's volume.
        return 5.0f;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected boolean m_6129_() {
        return false;
    }

    @Override
    public boolean m_5829_() {
        return true;
    }

    public boolean m_271807_() {
        return true;
    }

    /**
     * Returning false without calling super skips the inherited fall handling entirely.
     */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected void m_6153_() {
        // f_20919_ counts calls to this method, and nothing else happens until 200, which is ten
        // seconds at 20 ticks per second. Then the server broadcasts event byte 60 and removes the
        // boss with KILLED.
        this.f_20919_++;
        if (this.f_20919_ >= 200 && !this.m_9236_().f_46443_) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The four cooldowns persist with the entity. On load, an absent key reads as 0, so that
        // spell starts ready.
        tag.m_128405_("BlackHoleCooldown", this.blackHoleCooldown);
        tag.m_128405_("StarfallCooldown", this.starfallCooldown);
        tag.m_128405_("ThunderstormCooldown", this.thunderstormCooldown);
        tag.m_128405_("LightningLanceCooldown", this.lightningLanceCooldown);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.blackHoleCooldown = tag.m_128451_("BlackHoleCooldown");
        this.starfallCooldown = tag.m_128451_("StarfallCooldown");
        this.thunderstormCooldown = tag.m_128451_("ThunderstormCooldown");
        this.lightningLanceCooldown = tag.m_128451_("LightningLanceCooldown");
    }

    /**
     * Ready checks test for zero or less because the countdown in m_8119_ stops at 0.
     */
    public boolean canCastBlackHole() {
        return this.blackHoleCooldown <= 0;
    }

    public boolean canCastStarfall() {
        return this.starfallCooldown <= 0;
    }

    public boolean canCastThunderstorm() {
        return this.thunderstormCooldown <= 0;
    }

    public boolean canCastLightningLance() {
        return this.lightningLanceCooldown <= 0;
    }

    /**
     * The cast methods only restart the cooldown from RpgConfig; the spell itself is fired by
     * BossCastSpellGoal.
     */
    public void castBlackHole() {
        this.blackHoleCooldown = RpgConfig.BOSS_BLACK_HOLE_CD;
    }

    public void castStarfall() {
        this.starfallCooldown = RpgConfig.BOSS_STARFALL_CD;
    }

    public void castThunderstorm() {
        this.thunderstormCooldown = RpgConfig.BOSS_THUNDERSTORM_CD;
    }

    public void castLightningLance() {
        this.lightningLanceCooldown = RpgConfig.BOSS_LIGHTNING_LANCE_CD;
    }

    /**
     * Usable only with a living target, Iron's Spellbooks loaded and at least one spell ready.
     * Continuing uses the same test, so the goal ends once all four are cooling down.
     */
    static class BossCastSpellGoal extends Goal {
        private final RpgBossEntity boss;

        BossCastSpellGoal(RpgBossEntity boss) {
            this.boss = boss;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.boss.m_5448_();
            if (target == null || !target.m_6084_()) return false;
            if (!ModList.get().isLoaded("irons_spellbooks")) return false;
            return this.boss.canCastLightningLance() ||
                    this.boss.canCastThunderstorm() ||
                    this.boss.canCastStarfall() ||
                    this.boss.canCastBlackHole();
        }

        @Override
        public boolean m_8045_() {
            return this.m_8036_();
        }

        /**
         * Tries the spells in a fixed order and casts at most one per tick. Lightning lance and
         * thunderstorm have no range check; starfall needs a squared distance under 1600 (40
         * blocks) and black hole under 900 (30 blocks). If the only ready spells are out of range,
         * the tick casts nothing while the goal keeps its MOVE and LOOK flags. Each cooldown is
         * set just before its onCast call.
         */
        @Override
        public void m_8037_() {
            LivingEntity target = this.boss.m_5448_();
            if (target == null) return;

            if (this.boss.m_9236_() instanceof ServerLevel sl) {
                this.boss.m_21563_().m_24960_(target, 30.0f, 30.0f);

                if (this.boss.canCastLightningLance()) {
                    this.boss.castLightningLance();
                    AbstractSpell spell = SpellRegistry.LIGHTNING_LANCE_SPELL.get();
                    spell.onCast(sl, RpgConfig.BOSS_LIGHTNING_LANCE_LEVEL, this.boss,
                            CastSource.MOB,
                            new MagicData(false));
                    return;
                }
                if (this.boss.canCastThunderstorm()) {
                    this.boss.castThunderstorm();
                    AbstractSpell spell = SpellRegistry.THUNDERSTORM_SPELL.get();
                    spell.onCast(sl, RpgConfig.BOSS_THUNDERSTORM_LEVEL, this.boss,
                            CastSource.MOB,
                            new MagicData(false));
                    return;
                }
                if (this.boss.canCastStarfall() && this.boss.m_20280_(target) < 40 * 40) {
                    this.boss.castStarfall();
                    AbstractSpell spell = SpellRegistry.STARFALL_SPELL.get();
                    spell.onCast(sl, RpgConfig.BOSS_STARFALL_LEVEL, this.boss,
                            CastSource.MOB,
                            new MagicData(false));
                    return;
                }
                if (this.boss.canCastBlackHole() && this.boss.m_20280_(target) < 30 * 30) {
                    this.boss.castBlackHole();
                    AbstractSpell spell = SpellRegistry.BLACK_HOLE_SPELL.get();
                    spell.onCast(sl, RpgConfig.BOSS_BLACK_HOLE_LEVEL, this.boss,
                            CastSource.MOB,
                            new MagicData(false));
                }
            }
        }
    }

    /**
     * Runs only without a target and claims only MOVE. Each tick adds jitter of up to 0.01 on x
     * and z, and (r-0.3)*0.02 on y, from -0.006 to 0.014, which biases the drift upward. Below Y
     * 20 an extra 0.05 lift is added.
     */
    static class BossRandomFlyGoal extends Goal {
        private final RpgBossEntity boss;

        BossRandomFlyGoal(RpgBossEntity boss) {
            this.boss = boss;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            return this.boss.m_5448_() == null;
        }

        @Override
        public void m_8037_() {
            Vec3 current = this.boss.m_20184_();
            double randomX = (this.boss.f_19796_.m_188500_() - 0.5) * 0.02;
            double randomY = (this.boss.f_19796_.m_188500_() - 0.3) * 0.02;
            double randomZ = (this.boss.f_19796_.m_188500_() - 0.5) * 0.02;
            this.boss.m_20256_(current.m_82520_(randomX, randomY, randomZ));

            if (this.boss.m_20186_() < 20.0) {
                this.boss.m_20256_(this.boss.m_20184_().m_82520_(0.0, 0.05, 0.0));
            }
        }
    }

    /**
     * Runs only while the lightning lance is on cooldown, so it never competes with the spell
     * goal's first choice, and not while its own last hit cools down, which leaves that time to
     * the circling goal.
     */
    static class BossMeleeAttackGoal extends Goal {
        private final RpgBossEntity boss;
        /**
         * Tick count before which melee cannot start; it starts at 0, so the first swing is
         * allowed at once, and each hit pushes it 20 ticks ahead.
         */
        private int nextAttackTick;

        BossMeleeAttackGoal(RpgBossEntity boss) {
            this.boss = boss;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.boss.m_5448_();
            return target != null && target.m_6084_() && !this.boss.canCastLightningLance()
                    && this.boss.f_19797_ >= this.nextAttackTick;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.boss.m_5448_();
            if (target == null) return;

            // Closes in at 0.08 per tick, faster than the 0.05 pull in updateFlapMovement. Within
            // a squared distance of 36 (6 blocks) it attacks via m_7327_ and broadcasts event byte
            // 4.
            double distSqr = this.boss.m_20280_(target);
            this.boss.m_21563_().m_24960_(target, 30.0f, 30.0f);

            Vec3 toTarget = target.m_20182_().m_82546_(this.boss.m_20182_()).m_82541_();
            double speed = 0.08;
            this.boss.m_20256_(this.boss.m_20184_().m_82549_(toTarget.m_82490_(speed)));

            if (distSqr < 36.0) {
                this.nextAttackTick = this.boss.f_19797_ + 20;
                this.boss.m_7327_(target);
                this.boss.m_9236_().m_7605_(this.boss, (byte) 4);
            }
        }
    }

    /**
     * Priority 2 with MOVE only, so it runs whenever the lance is cooling down and the melee goal
     * is idle.
     */
    static class BossCircleTargetGoal extends Goal {
        private final RpgBossEntity boss;

        BossCircleTargetGoal(RpgBossEntity boss) {
            this.boss = boss;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.boss.m_5448_();
            return target != null && target.m_6084_() && !this.boss.canCastLightningLance();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.boss.m_5448_();
            if (target == null) return;

            double distSqr = this.boss.m_20280_(target);

            // Inside a squared distance of 64 (8 blocks), pushes away by 0.03 per tick so the
            // orbit keeps some distance.
            if (distSqr < 64.0) {
                Vec3 away = this.boss.m_20182_().m_82546_(target.m_20182_()).m_82541_();
                this.boss.m_20256_(this.boss.m_20184_().m_82549_(away.m_82490_(0.03)));
            }

            // (-dz, 0, dx) is the horizontal offset to the target rotated 90 degrees, so a 0.02
            // push along it moves the boss sideways around the target.
            Vec3 perp = new Vec3(-(target.m_20189_() - this.boss.m_20189_()), 0, target.m_20185_() - this.boss.m_20185_()).m_82541_();
            this.boss.m_20256_(this.boss.m_20184_().m_82549_(perp.m_82490_(0.02)));

            // Keeps the height within a band from 4 to 12 blocks above the target, nudging by 0.02
            // when outside it.
            double targetY = target.m_20186_() + 4.0;
            if (this.boss.m_20186_() < targetY) {
                this.boss.m_20256_(this.boss.m_20184_().m_82520_(0, 0.02, 0));
            } else if (this.boss.m_20186_() > targetY + 8.0) {
                this.boss.m_20256_(this.boss.m_20184_().m_82520_(0, -0.02, 0));
            }
        }
    }
}
