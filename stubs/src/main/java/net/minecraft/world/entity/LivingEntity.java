// Stand-in for Minecraft: an entity with health, attributes, effects, hands and item use; not the real code.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps health clamped by the max-health attribute, a map of running effects whose attribute
 * modifiers are taken off and put back on change, two hand slots and one item in use. hurt gates
 * damage by a 20-tick immunity window, posts Forge's hurt event, then knocks back and may call
 * die. Each tick counts down item use and runs aiStep, and baseTick counts down hurt and immunity
 * time, ticks effects and, once health is zero, the death ticks. Health, timers, attributes and
 * effects are saved to and read from NBT.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    private float lastHurt;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private Entity lastHurtMob;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private boolean usingItem;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    /** hurtTime: counts down from 10 after a hit */
    public int f_20916_;
    /** hurtDuration */
    public int f_20917_;
    /** deathTime: counts up while dead */
    public int f_20919_;
    /** dead: the death has been handled */
    protected boolean f_20890_;
    /** yHeadRot */
    public float f_20885_;
    /** yBodyRot */
    public float f_20883_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        if (supplier == null) supplier = m_21183_().m_22265_();
        this.attributes = new AttributeMap(supplier, this::onAttributeChanged);
        this.health = m_21233_();
    }

    /** createLivingAttributes: what every living entity has. */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
    }

    private void onAttributeChanged(AttributeInstance instance) {
        if (attributes == null) return;
        if (instance.m_22099_() == Attributes.f_22276_ && health > m_21233_()) health = m_21233_();
    }

    // ----- attributes -----

    /** getAttributes */
    public AttributeMap m_21204_() {
        return attributes;
    }

    /** getAttribute: null when this entity lacks it. */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    // ----- health -----

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth: kept between 0 and the max-health attribute. */
    public void m_21153_(float value) {
        if (Float.isNaN(value)) value = 0.0F;
        this.health = Math.max(0.0F, Math.min(m_21233_(), value));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** heal */
    public void m_5634_(float amount) {
        if (health > 0.0F) m_21153_(health + amount);
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    /** canBeSeenAsEnemy */
    public boolean m_142066_() {
        return m_6084_();
    }

    /** canAttack */
    public boolean m_6779_(LivingEntity target) {
        return target != this && target.m_142066_();
    }

    // ----- hurting and dying -----

    /**
     * hurt: after 10 ticks of immunity only the part above the last hit lands. The
     * LivingHurtEvent can change the amount or cancel (then false); at zero health the entity dies.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        if (m_9236_() == null || m_9236_().f_46443_) return false;
        if (m_21224_()) return false;
        if (source.isFire() && m_21023_(MobEffects.f_19607_)) return false;
        boolean fullHit;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            float extra = amount - lastHurt;
            lastHurt = amount;
            if (!m_6475_(source, extra)) return false;
            fullHit = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            if (!m_6475_(source, amount)) return false;
            f_20917_ = 10;
            f_20916_ = 10;
            fullHit = true;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        if (fullHit) {
            Entity pusher = source.m_7640_() != null ? source.m_7640_() : attacker;
            if (pusher != null && pusher != this) {
                m_147240_(0.4, pusher.m_20185_() - m_20185_(), pusher.m_20189_() - m_20189_());
            }
        }
        if (m_21224_()) {
            playOwnSound(m_5592_());
            m_6667_(source);
        } else if (fullHit) {
            playOwnSound(m_7975_(source));
        }
        return true;
    }

    /** actuallyHurt: posts LivingHurtEvent and takes its amount from the health; false when cancelled. */
    protected boolean m_6475_(DamageSource source, float amount) {
        // The event's amount comes straight off the health here, with no armor, Resistance or
        // absorption reduction, unlike Minecraft, which applies those to the damage before health
        // drops.
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        float dealt = event.getAmount();
        if (dealt > 0.0F) m_21153_(health - dealt);
        return true;
    }

    /** knockback: pushes away from (dx, dz), less by the knockback resistance. */
    public void m_147240_(double strength, double dx, double dz) {
        AttributeInstance resist = m_21051_(Attributes.f_22278_);
        strength *= 1.0 - (resist == null ? 0.0 : resist.m_22135_());
        if (strength <= 0.0) return;
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 1.0E-4) return;
        Vec3 m = m_20184_();
        // Vertical motion is left as it is, unlike Minecraft, which, for an entity on the ground,
        // also lifts it by up to 0.4 on knockback.
        m_20334_(m.f_82479_ / 2.0 - dx / len * strength, m.f_82480_, m.f_82481_ / 2.0 - dz / len * strength);
        f_19864_ = true;
    }

    /** die: posts LivingDeathEvent; unless cancelled the entity is dead and starts its death ticks. */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        // Death here only sets the flag and sends status 3; unlike Minecraft, no loot or
        // experience is dropped and the killer gets no credit.
        f_20890_ = true;
        if (m_9236_() != null) m_9236_().m_7605_(this, (byte) 3);
    }

    /** kill: damage nothing survives. */
    @Override
    public void m_6074_() {
        m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE);
    }

    /** tickDeath: removed 20 ticks after dying. */
    protected void m_6153_() {
        f_20919_++;
        if (f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    /** setLastHurtByMob */
    public void m_6703_(@Nullable LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    /** getLastHurtByMob */
    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    /** getLastHurtByMobTimestamp */
    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /** setLastHurtMob */
    public void m_21335_(Entity target) {
        this.lastHurtMob = target;
    }

    /** doHurtTarget: a plain living entity does not attack. */
    public boolean m_7327_(Entity target) {
        m_21335_(target);
        return false;
    }

    // ----- sounds -----

    /** getAmbientSound */
    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    /** getHurtSound */
    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    /** getDeathSound */
    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    /** getSoundVolume */
    protected float m_6121_() {
        return 1.0F;
    }

    /** getVoicePitch */
    public float m_6100_() {
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    private void playOwnSound(@Nullable SoundEvent sound) {
        if (sound != null && !m_20067_() && m_9236_() != null) {
            m_9236_().m_5594_(null, m_20183_(), sound, m_5720_(), m_6121_(), m_6100_());
        }
    }

    // ----- effects -----

    /** addEffect: a new effect, or merged into the running one; true when something changed. */
    public boolean m_7292_(MobEffectInstance instance) {
        return m_147207_(instance, null);
    }

    /** addEffect(instance, source entity) */
    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) {
        if (!m_7301_(instance)) return false;
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old == null) {
            activeEffects.put(instance.m_19544_(), instance);
            instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
            return true;
        }
        int oldAmplifier = old.m_19564_();
        if (old.m_19558_(instance)) {
            old.m_19544_().m_6386_(this, attributes, oldAmplifier);
            old.m_19544_().m_6385_(this, attributes, old.m_19564_());
            return true;
        }
        return false;
    }

    /** canBeAffected */
    public boolean m_7301_(MobEffectInstance instance) {
        return true;
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return Collections.unmodifiableCollection(activeEffects.values());
    }

    /** removeEffect: true when the effect was there. */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) return false;
        effect.m_6386_(this, attributes, removed.m_19564_());
        return true;
    }

    /** tickEffects: each effect does its work and counts down; run-out effects go. */
    protected void m_21217_() {
        if (m_9236_() == null || m_9236_().f_46443_) return;
        for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(inst.m_19544_()) != inst) continue;
            if (!inst.m_19552_(this, () -> { })) m_21195_(inst.m_19544_());
        }
    }

    // ----- hands and item use -----

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return handItems[hand.ordinal()];
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        handItems[hand.ordinal()] = stack == null ? ItemStack.f_41583_ : stack;
    }

    /** broadcastBreakEvent: the item in that hand broke (a client cue). */
    public void m_21190_(InteractionHand hand) {
        if (m_9236_() != null) m_9236_().m_7605_(this, hand == InteractionHand.MAIN_HAND ? (byte) 47 : (byte) 48);
    }

    /** startUsingItem: starts using the stack in that hand for its use duration. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || usingItem) return;
        useItem = stack;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
        usedHand = hand;
        usingItem = true;
    }

    /** isUsingItem */
    public boolean m_6117_() {
        return usingItem;
    }

    /** getUseItem */
    public ItemStack m_21211_() {
        return useItem;
    }

    /** getUsedItemHand */
    public InteractionHand m_7655_() {
        return usedHand;
    }

    /** stopUsingItem */
    public void m_5810_() {
        usingItem = false;
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** completeUsingItem: the item's finishUsingItem result goes into the hand. */
    protected void m_8095_() {
        if (!usingItem || useItem.m_41619_()) return;
        ItemStack used = useItem;
        InteractionHand hand = usedHand;
        ItemStack result = used.m_41671_(m_9236_(), this);
        m_5810_();
        if (result != used) m_21008_(hand, result);
    }

    /** updatingUsingItem: counts the use down; switching the held item stops it. */
    protected void m_142106_() {
        if (!usingItem) return;
        if (m_21120_(usedHand) != useItem) {
            m_5810_();
            return;
        }
        if (--useItemRemaining <= 0 && !m_9236_().f_46443_) m_8095_();
    }

    // ----- ticking -----

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_142106_();
        if (!m_213877_()) m_8107_();
    }

    /** baseTick: death ticks, hurt time, immunity and effects. */
    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_21224_() && !m_213877_()) m_6153_();
        if (f_20916_ > 0) f_20916_--;
        if (f_19802_ > 0) f_19802_--;
        m_21217_();
    }

    /** aiStep: tiny motion is dropped, the server runs the AI, then the entity travels. */
    public void m_8107_() {
        Vec3 m = m_20184_();
        double mx = Math.abs(m.f_82479_) < 0.003 ? 0.0 : m.f_82479_;
        double my = Math.abs(m.f_82480_) < 0.003 ? 0.0 : m.f_82480_;
        double mz = Math.abs(m.f_82481_) < 0.003 ? 0.0 : m.f_82481_;
        m_20334_(mx, my, mz);
        if (m_9236_() != null && !m_9236_().f_46443_ && !m_21224_()) m_6140_();
        m_7023_(Vec3.f_82478_);
    }

    /** serverAiStep: plain living entities have no AI. */
    protected void m_6140_() {
    }

    /**
     * travel: moves by the motion, then slows it (air drag). There is no gravity or ground in the
     * stand-in; levitation lifts.
     */
    public void m_7023_(Vec3 input) {
        MobEffectInstance levitation = m_21124_(MobEffects.f_19620_);
        if (levitation != null) {
            Vec3 m = m_20184_();
            m_20334_(m.f_82479_, m.f_82480_ + (0.05 * (levitation.m_19564_() + 1) - m.f_82480_) * 0.2, m.f_82481_);
        }
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 m = m_20184_();
        m_20334_(m.f_82479_ * 0.91, m.f_82480_ * 0.98, m.f_82481_ * 0.91);
    }

    // ----- saving -----

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Health", health);
        tag.m_128405_("HurtTime", f_20916_);
        tag.m_128405_("DeathTime", f_20919_);
        tag.m_128365_("Attributes", attributes.m_22180_());
        // Effects are saved as one compound keyed by registry name, unlike Minecraft, which writes
        // ActiveEffects as a list of effect compounds, so saves from the two do not read each
        // other's effects.
        CompoundTag effects = new CompoundTag();
        for (MobEffectInstance inst : activeEffects.values()) {
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(inst.m_19544_());
            if (id == null) continue;
            CompoundTag e = new CompoundTag();
            e.m_128405_("Amplifier", inst.m_19564_());
            e.m_128405_("Duration", inst.m_19557_());
            e.m_128379_("Ambient", inst.m_19571_());
            e.m_128379_("ShowParticles", inst.m_19572_());
            e.m_128379_("ShowIcon", inst.m_19575_());
            effects.m_128365_(id.toString(), e);
        }
        tag.m_128365_("ActiveEffects", effects);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Attributes")) attributes.m_22168_(tag.m_128469_("Attributes"));
        CompoundTag effects = tag.m_128469_("ActiveEffects");
        for (String key : effects.m_128431_()) {
            int colon = key.indexOf(':');
            ResourceLocation id = colon < 0 ? new ResourceLocation("minecraft", key)
                    : new ResourceLocation(key.substring(0, colon), key.substring(colon + 1));
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id);
            if (effect == null) continue;
            CompoundTag e = effects.m_128469_(key);
            activeEffects.remove(effect);
            m_7292_(new MobEffectInstance(effect, e.m_128451_("Duration"), e.m_128451_("Amplifier"),
                    e.m_128471_("Ambient"), e.m_128471_("ShowParticles"), e.m_128471_("ShowIcon")));
        }
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        f_20916_ = tag.m_128451_("HurtTime");
        f_20919_ = tag.m_128451_("DeathTime");
    }
}
