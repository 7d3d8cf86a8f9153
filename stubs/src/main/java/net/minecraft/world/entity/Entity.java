// Stand-in for Minecraft: base of everything in a level: position, motion, rotation, fire, UUID, name, saving; not the real code.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public abstract class Entity extends CapabilityProvider<Entity> {
    /**
     * One shared set for every entity; in Minecraft an entity takes its damage sources from its
     * level.
     */
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private int remainingFireTicks;
    @Nullable
    private Component customName;
    @Nullable
    private RemovalReason removalReason;
    private boolean silent;
    private boolean noGravity;
    @Nullable
    private CompoundTag persistentData;
    private final Set<ServerPlayer> seenBy = new LinkedHashSet<>();

    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** tickCount */
    public int f_19797_;
    /** noPhysics */
    public boolean f_19794_;
    /** noCulling */
    public boolean f_19811_;
    /** horizontalCollision */
    public boolean f_19862_;
    /** verticalCollision */
    public boolean f_19863_;
    /** hurtMarked: motion changed by a hit, to be sent to clients */
    public boolean f_19864_;
    /** invulnerableTime: ticks of hurt immunity left */
    public int f_19802_;
    /** fallDistance */
    public float f_19789_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_8097_();
        this.gatherCapabilities();
    }

    /** defineSynchedData: nothing to sync in the stand-in. */
    protected void m_8097_() {
    }

    // ----- identity -----

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** setUUID */
    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    /** getName: the custom name, else the type's name. */
    public Component m_7755_() {
        return customName != null ? customName : m_5677_();
    }

    /** getTypeName */
    protected Component m_5677_() {
        return type.m_20676_();
    }

    /** getDisplayName */
    public Component m_5446_() {
        return m_7755_();
    }

    /** setCustomName */
    public void m_6593_(@Nullable Component name) {
        this.customName = name;
    }

    /** isSilent */
    public boolean m_20067_() {
        return silent;
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return noGravity;
    }

    /** setNoGravity */
    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** getSoundSource */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** damageSources */
    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    /** Forge: a tag kept with the entity and saved under "ForgeData". */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // ----- position, rotation, motion -----

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** getEyeY */
    public double m_20188_() {
        return y + m_20192_();
    }

    /** getEyeHeight: 85% of the height, as for most entities. */
    public float m_20192_() {
        return type.m_20679_() * 0.85F;
    }

    /** getBbWidth */
    public float m_20205_() {
        return type.m_20678_();
    }

    /** getBbHeight */
    public float m_20206_() {
        return type.m_20679_();
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getBoundingBox: width x height, centred on x/z, standing on y. */
    public AABB m_20191_() {
        double hw = m_20205_() / 2.0;
        return new AABB(x - hw, y, z - hw, x + hw, y + m_20206_(), z + hw);
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        if (Float.isFinite(yRot)) this.yRot = yRot;
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** setXRot */
    public void m_146926_(float xRot) {
        // Clamps to -90 to 90, unlike Minecraft's setXRot, which keeps any finite value as given.
        if (Float.isFinite(xRot)) this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot));
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    /** setDeltaMovement(x, y, z) */
    public void m_20334_(double mx, double my, double mz) {
        m_20256_(new Vec3(mx, my, mz));
    }

    /**
     * move: shifts the entity by the vector. The stand-in has no block collision, so the collision
     * flags stay false; blocks the entity is inside are checked and flapping entities flap.
     */
    public void m_6478_(MoverType type, Vec3 movement) {
        f_19862_ = false;
        f_19863_ = false;
        if (movement.m_82556_() == 0.0) return;
        m_6034_(x + movement.f_82479_, y + movement.f_82480_, z + movement.f_82481_);
        if (!f_19794_) m_20101_();
        if (m_142039_()) m_142043_();
    }

    /** checkInsideBlocks: nothing reacts to the stand-in's blocks. */
    protected void m_20101_() {
    }

    /** isFlapping */
    public boolean m_142039_() {
        return false;
    }

    /** onFlap */
    public void m_142043_() {
    }

    /** distanceToSqr(entity) */
    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    /** distanceToSqr(x, y, z) */
    public double m_20275_(double ox, double oy, double oz) {
        double dx = x - ox, dy = y - oy, dz = z - oz;
        return dx * dx + dy * dy + dz * dz;
    }

    // ----- fire -----

    /** setSecondsOnFire: burns at least that long. */
    public void m_20254_(int seconds) {
        // Fire protection never shortens the time here, unlike Minecraft, where it does for living
        // entities.
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) remainingFireTicks = ticks;
    }

    /** isOnFire */
    public boolean m_6060_() {
        return !m_5825_() && remainingFireTicks > 0;
    }

    /** fireImmune */
    public boolean m_5825_() {
        return type.m_20672_();
    }

    // ----- properties overridden by entities -----

    /** isAlive */
    public boolean m_6084_() {
        return !m_213877_();
    }

    /** canBeCollidedWith */
    public boolean m_5829_() {
        return false;
    }

    /** isPushable */
    public boolean m_6094_() {
        return false;
    }

    /** An overridable flag (true by default) the boss turns off; the stand-in does not read it. */
    protected boolean m_6129_() {
        return true;
    }

    /** causeFallDamage: plain entities take none. */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /** checkDespawn: plain entities stay. */
    public void m_6043_() {
    }

    // ----- damage -----

    /** isInvulnerableTo: fire for fire-immune entities; everything once removed. */
    public boolean m_6673_(DamageSource source) {
        if (m_213877_()) return true;
        // No Invulnerable flag is checked here, unlike Minecraft, where such an entity ignores
        // most damage.
        return source.isFire() && m_5825_();
    }

    /** hurt: a plain entity takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        // Leaves hurtMarked unset, unlike Minecraft, where a hit the entity is not immune to sets
        // it.
        return false;
    }

    /** kill */
    public void m_6074_() {
        m_142687_(RemovalReason.KILLED);
    }

    // ----- ticking -----

    /** tick */
    public void m_8119_() {
        m_6075_();
    }

    /** baseTick: counts ticks, burns, and keeps track of the players that see this entity. */
    public void m_6075_() {
        f_19797_++;
        if (level != null && !level.f_46443_) {
            // Water never puts the fire out here, unlike Minecraft.
            if (remainingFireTicks > 0) {
                if (m_5825_()) {
                    remainingFireTicks = Math.max(0, remainingFireTicks - 4);
                } else {
                    if (remainingFireTicks % 20 == 0) m_6469_(m_269291_().m_269387_(), 1.0F);
                    remainingFireTicks--;
                }
            }
            updateTracking();
        } else if (level != null) {
            remainingFireTicks = 0;
        }
    }

    /**
     * Stand-in for the game's entity tracker: server players of the level within the type's
     * tracking range start seeing this entity ({@link #m_6457_}); those gone or out of range stop.
     */
    protected void updateTracking() {
        if (level == null || level.f_46443_ || m_213877_()) return;
        // The range is not capped by the server view distance, unlike Minecraft's tracker.
        double range = type.m_20681_() * 16.0;
        Set<ServerPlayer> now = new LinkedHashSet<>();
        for (Entity e : new ArrayList<>(level.entities())) {
            if (e instanceof ServerPlayer p && p != this && !p.m_213877_()) {
                double dx = p.m_20185_() - x, dz = p.m_20189_() - z;
                if (Math.abs(dx) <= range && Math.abs(dz) <= range) now.add(p);
            }
        }
        for (ServerPlayer p : new ArrayList<>(seenBy)) {
            if (!now.contains(p)) {
                seenBy.remove(p);
                m_6452_(p);
            }
        }
        for (ServerPlayer p : now) {
            if (seenBy.add(p)) m_6457_(p);
        }
    }

    /** startSeenByPlayer */
    public void m_6457_(ServerPlayer player) {
    }

    /** stopSeenByPlayer */
    public void m_6452_(ServerPlayer player) {
    }

    // ----- removal -----

    /** remove: marks the entity removed, takes it out of its level and stops players seeing it. */
    public void m_142687_(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        for (ServerPlayer p : new ArrayList<>(seenBy)) m_6452_(p);
        seenBy.clear();
        if (level != null) level.entities().remove(this);
        if (reason.m_146965_()) invalidateCaps();
    }

    /** discard */
    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removalReason != null;
    }

    // ----- saving -----

    /** saveWithoutId: UUID, position, motion, rotation, fire, name, ForgeData, ForgeCaps, then the entity's own data. */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128362_("UUID", uuid);
        // Pos and Motion are compounds with X, Y and Z here; Minecraft saves them, and the
        // rotation as "Rotation", as lists.
        CompoundTag pos = new CompoundTag();
        pos.m_128347_("X", x);
        pos.m_128347_("Y", y);
        pos.m_128347_("Z", z);
        tag.m_128365_("Pos", pos);
        CompoundTag motion = new CompoundTag();
        motion.m_128347_("X", deltaMovement.f_82479_);
        motion.m_128347_("Y", deltaMovement.f_82480_);
        motion.m_128347_("Z", deltaMovement.f_82481_);
        tag.m_128365_("Motion", motion);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128350_("FallDistance", f_19789_);
        if (silent) tag.m_128379_("Silent", true);
        if (noGravity) tag.m_128379_("NoGravity", true);
        // Saved as plain text here; Minecraft saves the custom name as JSON text.
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        tag.m_128365_("ForgeCaps", serializeCaps());
        m_7380_(tag);
        return tag;
    }

    /** load: reads what saveWithoutId wrote, then the entity's own data. */
    public void m_20258_(CompoundTag tag) {
        if (tag.m_128441_("UUID")) uuid = tag.m_128342_("UUID");
        CompoundTag pos = tag.m_128469_("Pos");
        m_6034_(pos.m_128459_("X"), pos.m_128459_("Y"), pos.m_128459_("Z"));
        CompoundTag motion = tag.m_128469_("Motion");
        deltaMovement = new Vec3(motion.m_128459_("X"), motion.m_128459_("Y"), motion.m_128459_("Z"));
        m_146922_(tag.m_128457_("YRot"));
        m_146926_(tag.m_128457_("XRot"));
        remainingFireTicks = tag.m_128451_("Fire");
        f_19789_ = tag.m_128457_("FallDistance");
        silent = tag.m_128471_("Silent");
        noGravity = tag.m_128471_("NoGravity");
        customName = tag.m_128441_("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null;
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData").m_6426_();
        if (tag.m_128441_("ForgeCaps")) deserializeCaps(tag.m_128469_("ForgeCaps"));
        m_7378_(tag);
    }

    /** addAdditionalSaveData */
    public void m_7380_(CompoundTag tag) {
    }

    /** readAdditionalSaveData */
    public void m_7378_(CompoundTag tag) {
    }

    @Override
    public String toString() {
        String name = customName != null ? customName.getString() : type.toString();
        return getClass().getSimpleName() + "['" + name + "', x=" + Math.round(x * 100) / 100.0
                + ", y=" + Math.round(y * 100) / 100.0 + ", z=" + Math.round(z * 100) / 100.0 + "]";
    }

    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        /** shouldDestroy */
        public boolean m_146965_() {
            return destroy;
        }
    }
}
