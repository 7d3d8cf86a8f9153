package cn.lanvovik.rpg_system_mod_1784632499.capability;

import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;

import java.util.List;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;

/**
 * All player RPG data lives here.
 */
public interface PlayerRpgData {

    // ── Level / XP ────────────────────────────────────────────────────────
    int getLevel();
    void setLevel(int level);
    int getExp();
    void addExp(int amount);
    int getExpForNextLevel();

    // ── Attribute Points ───────────────────────────────────────────────────
    int getAttributePoints();
    void setAttributePoints(int points);

    // ── Attributes ────────────────────────────────────────────────────────
    int getStrength();
    void addStrength(int amount);
    int getAgility();
    void addAgility(int amount);
    int getIntelligence();
    void addIntelligence(int amount);
    /**
     * Adds intelligence without consuming attribute points.
     */
    void addIntelligenceNoPoints(int amount);
    int getVitality();
    void addVitality(int amount);
    int getLuck();
    void addLuck(int amount);

    // ── Derived stats ─────────────────────────────────────────────────────
    double getMaxHealth();
    double getMaxMana();
    double getCurrentMana();
    void setCurrentMana(double mana);
    /** Restore mana by one tick's worth. */
    void regenerateMana();
    double getManaRegen();

    double getAttackDamage();
    double getDefense();
    double getMovementSpeedBonus();
    double getSpellDamageBonus();
    double getCritRate();
    double getCritDamageBonus();
    double getLootBonus();
    double getRareDropBonus();
    double getHealthRegen();

    // ── Classes ───────────────────────────────────────────────────────────
    ClassType getClassType();
    boolean hasClass();
    void setClassType(ClassType classType);
    void resetClass();

    // ── Advanced Class ────────────────────────────────────────────────────
    /** True if the player has an advanced class. */
    boolean isAdvancedClass();
    ClassType getAdvancedClassType();
    void setAdvancedClassType(ClassType classType);
    /** True once the player has done the one-time advanced class selection. */
    boolean isAdvancedClassChosen();
    void setAdvancedClassChosen(boolean chosen);
    /** Pending advanced class selection. */
    int getPendingAdvancementSelection();
    void setPendingAdvancementSelection(int selection);

    void resetAttributes();
    void resetPassives();

    // ── Skills ────────────────────────────────────────────────────────────
    Set<String> getLearnedSkills();
    void learnSkill(String skillId);
    boolean isSkillLearned(String skillId);

    // ── Passives ──────────────────────────────────────────────────────────
    Set<String> getLearnedPassives();
    void learnPassive(String passiveId);
    boolean isPassiveLearned(String passiveId);

    // ── Skill hotbar ──────────────────────────────────────────────────────
    /** The skill IDs currently assigned to the active-skill hotbar. */
    List<String> getSelectedSkills();
    /** Assigns a skill to the hotbar. Returns false if it could not be selected. */
    boolean selectSkill(String skillId);
    /** Clears the hotbar slot containing the given skill ID. */
    void unselectSkill(String skillId);

    // ── Passive hotbar ────────────────────────────────────────────────────
    /** The passive IDs currently assigned to the passive hotbar. */
    List<String> getSelectedPassives();
    /**
     * Works like selectSkill for the passive hotbar. Callers must check the result, because a
     * passive may not be placed.
     */
    boolean selectPassive(String passiveId);
    void unselectPassive(String passiveId);

    // ── Skill cooldowns ───────────────────────────────────────────────────
    int getSkillCooldown(String skillId);
    void setSkillCooldown(String skillId, int ticks);
    boolean isSkillReady(String skillId);

    // ── Passive cooldowns ─────────────────────────────────────────────────
    int getPassiveCooldown(String passiveId);
    void setPassiveCooldown(String passiveId, int ticks);
    boolean isPassiveReady(String passiveId);

    // ── Tick ──────────────────────────────────────────────────────────────
    /** Called once per server tick to decrement skill cooldowns. */
    void tickCooldowns();
    /** Called once per server tick to apply passive effects. */
    void tickPassives();

    /** Arbitrary per-passive data. */
    CompoundTag getPassiveExtras();

    /** Bow draw-speed bonus from passives. */
    double getBowDrawSpeed();
    /** Global projectile damage bonus. */
    double getProjectileDamageBonus();

    // ── Basic passive draw ─────────────────────────────────────────────────────
    /** Number of basic passive draws completed (0 = not started). */
    int getBasicPassiveDrawCount();
    void setBasicPassiveDrawCount(int count);
    /** Number of advanced passive draws completed (0 = not started). */
    int getAdvancedPassiveDrawCount();
    void setAdvancedPassiveDrawCount(int count);
    /**
     * Signals that the player needs to choose a basic passive.
     */
    int getPendingPassiveSelection();
    void setPendingPassiveSelection(int value);

    // Default methods that derive from the integer counts
    default boolean isBasicPassiveChosen() { return getBasicPassiveDrawCount() > 0; }
    /**
     * Setting true only raises a count of 0 to 1. A count of 3 stays 3. Setting false does
     * nothing, so clearing requires setBasicPassiveDrawCount(0).
     */
    default void setBasicPassiveChosen(boolean v) {
        if (v && getBasicPassiveDrawCount() == 0) setBasicPassiveDrawCount(1);
    }
    default boolean isAdvancedPassiveChosen() { return getAdvancedPassiveDrawCount() > 0; }
    /**
     * Same rule as the basic flag: true raises a count of 0 to 1, and false never lowers an
     * existing count.
     */
    default void setAdvancedPassiveChosen(boolean v) {
        if (v && getAdvancedPassiveDrawCount() == 0) setAdvancedPassiveDrawCount(1);
    }

    // ── Legendary Tier 3 ────────────────────────────────────────────────────
    /** The player's legendary class. */
    ClassType getLegendaryClassType();
    void setLegendaryClassType(ClassType classType);
    /** True once the player has done the one-time legendary class selection. */
    boolean isLegendaryClassChosen();
    void setLegendaryClassChosen(boolean chosen);
    /** Pending legendary class selection. */
    int getPendingLegendarySelection();
    void setPendingLegendarySelection(int selection);

    // ── Persistence ───────────────────────────────────────────────────────
    CompoundTag serializeNBT();
    void deserializeNBT(CompoundTag nbt);

    // ── Deification ────────────────────────────────────────────────────────
    boolean isDeified();
    /**
     * When true, the provider grants flight again on login, respawn and dimension change, so this
     * flag alone decides that re-grant.
     */
    void setDeified(boolean deified);

    // ── Sync ──────────────────────────────────────────────────────────────
    void syncToClient();
}
