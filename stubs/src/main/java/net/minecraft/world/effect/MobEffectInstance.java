// Stand-in for Minecraft: an effect on an entity with its remaining duration and amplifier; not the real code.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    /** A duration of -1 never runs out. */
    public static final int INFINITE_DURATION = -1;

    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect) {
        this(effect, 0, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    /** getEffect */
    public MobEffect m_19544_() {
        return effect;
    }

    /** getDuration */
    public int m_19557_() {
        return duration;
    }

    /** getAmplifier */
    public int m_19564_() {
        return amplifier;
    }

    /** isAmbient */
    public boolean m_19571_() {
        return ambient;
    }

    /** isVisible */
    public boolean m_19572_() {
        return visible;
    }

    /** showIcon */
    public boolean m_19575_() {
        return showIcon;
    }

    /** isInfiniteDuration */
    public boolean m_267577_() {
        return duration == INFINITE_DURATION;
    }

    /**
     * update: merges another instance of the same effect; a higher amplifier wins, and at the same
     * amplifier the longer duration wins. True when something changed.
     */
    public boolean m_19558_(MobEffectInstance other) {
        // Returns false on a different effect; Minecraft only logs a warning and merges anyway.
        if (other.effect != effect) return false;
        boolean changed = false;
        // A weaker instance that lasts longer is dropped here; Minecraft keeps it hidden and
        // brings it back when the stronger one runs out.
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && longer(other.duration, duration)) {
            duration = other.duration;
            changed = true;
        }
        if (other.ambient != ambient && (changed || !other.ambient)) {
            ambient = other.ambient;
            changed = true;
        }
        if (other.visible != visible) {
            visible = other.visible;
            changed = true;
        }
        if (other.showIcon != showIcon) {
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    private static boolean longer(int a, int b) {
        if (a == INFINITE_DURATION) return b != INFINITE_DURATION;
        return b != INFINITE_DURATION && a > b;
    }

    /**
     * tick: applies the effect's per-tick work when due and counts the duration down; false once the
     * effect has run out.
     */
    public boolean m_19552_(LivingEntity entity, Runnable onUpdate) {
        if (m_267577_()) {
            if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
            return true;
        }
        if (duration > 0) {
            if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
            duration--;
        }
        return duration > 0;
    }

    @Override
    public String toString() {
        return effect + " x " + (amplifier + 1) + ", Duration: " + (m_267577_() ? "infinite" : String.valueOf(duration));
    }
}
