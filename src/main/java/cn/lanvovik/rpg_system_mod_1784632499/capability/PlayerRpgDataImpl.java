/*
 * Keeps one player's RPG progression and turns it into attribute modifiers on the attached Player.
 * That progression covers level and experience, five spendable stats, a base class with optional
 * advanced and legendary tiers, learned and selected skills and passives, cooldowns, and free-form
 * passive counters. Setters and add methods change the state, and refreshAttributes rebuilds the
 * modifiers from it, clearing each fixed UUID before re-adding it so repeated calls do not stack.
 * Gaining experience runs checkLevelUp, which grants points, refreshes attributes and then lets
 * drawPassiveOnLevelUp schedule passive draws and class-tier prompts. tickCooldowns counts
 * cooldowns down and also runs health regeneration and passive expiry. serializeNBT and
 * deserializeNBT persist the state, and syncToClient refreshes, re-checks draws and sends the
 * serialized tag to a server player.
 */
package cn.lanvovik.rpg_system_mod_1784632499.capability;

import cn.lanvovik.rpg_system_mod_1784632499.config.RpgConfig;
import cn.lanvovik.rpg_system_mod_1784632499.item.DemonHeartItem;
import cn.lanvovik.rpg_system_mod_1784632499.item.GodheadItem;
import cn.lanvovik.rpg_system_mod_1784632499.network.ModMessages;
import cn.lanvovik.rpg_system_mod_1784632499.network.packet.SyncRpgDataPacket;
import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * 玩家 RPG 数据的具体实现，通过 Forge Capability 持久化。
 */
public class PlayerRpgDataImpl implements PlayerRpgData {
    // ========== 基础字段 ==========
    private int level = 1;
    /**
     * Experience carried toward the next level. checkLevelUp subtracts each level's cost from it,
     * and it is set to 0 once the level cap is reached.
     */
    private int exp = 0;
    private int attributePoints = 0;
    private int strength = 0;
    private int agility = 0;
    private int intelligence = 0;
    private int vitality = 0;
    private int luck = 0;
    /**
     * Threshold of the last passive draw that drawPassiveOnLevelUp acted on, not the player's
     * level at that moment. A call only proceeds while level is above it.
     */
    private int lastPassiveDrawLevel = 0;
    // 被动抽取计数
    private int basicPassiveDrawCount = 0;
    /**
     * Each draw count is the index, into the matching RpgConfig draw-level array, of the next
     * threshold to handle. A count equal to the array length means that tier has no thresholds
     * left.
     */
    private int advancedPassiveDrawCount = 0;
    // 待选择状态：0=无待选, 1=选择基础被动, 2=选择进阶被动
    private int pendingPassiveSelection = 0;
    /**
     * Base class. NORMAL counts as no class for hasClass, and with no class drawPassiveOnLevelUp
     * returns at once, so no passives are drawn.
     */
    private ClassType classType = ClassType.NORMAL;
    // 职业进阶字段
    private ClassType advancedClassType = null;
    private boolean advancedClassChosen = false;
    /**
     * The pending prompt values are set to 1 by drawPassiveOnLevelUp to ask the player for a
     * choice. In this class they go back to 0 only through their setters, resetClass and
     * resetPassives.
     */
    private int pendingAdvancementSelection = 0;
    /**
     * A one-shot guard. Once the advancement prompt has been raised, this flag stops
     * drawPassiveOnLevelUp from raising it again, even after the pending value is set back to 0.
     * Only the two reset methods clear it.
     */
    private boolean advancementCheckDone = false;
    // 封神字段
    private boolean isDeified = false;
    // 传奇职业字段
    private ClassType legendaryClassType = null;
    private boolean legendaryClassChosen = false;
    private int pendingLegendarySelection = 0;
    private boolean legendaryCheckDone = false;
    private int deityExpLevel = 0;
    private long lastHurtTick = 0; // 最近一次受伤的游戏刻

    /**
     * The learned sets have no order and no duplicates. The selected lists keep slot order and are
     * capped by SKILL_SLOTS and PASSIVE_SLOTS in selectSkill and selectPassive.
     */
    private final Set<String> learnedSkills = new HashSet<>();
    private final Set<String> learnedPassives = new HashSet<>();
    private final List<String> selectedSkills = new ArrayList<>();
    private final List<String> selectedPassives = new ArrayList<>();
    /**
     * Each entry maps an id to its remaining ticks. Entries at zero or below are removed, so a
     * missing key reads as 0 and counts as ready.
     */
    private final Map<String, Integer> skillCooldowns = new HashMap<>();
    private final Map<String, Integer> passiveCooldowns = new HashMap<>();
    // 被动扩展数据
    private CompoundTag passiveExtras = new CompoundTag();



    // ========== Attribute Modifier UUID ==========
    private static final UUID VITALITY_HP_MODIFIER_UUID = UUID.fromString("d5d4e3c2-a1b0-4f3e-8d7c-6b5a49382716");
    /**
     * Each modifier has its own fixed UUID, so that a refresh can clear exactly that modifier
     * before adding it back. Changing a value would stop later refreshes from clearing modifiers
     * that were added under the old UUID.
     */
    private static final UUID STRENGTH_ATTACK_MODIFIER_UUID = UUID.fromString("e6e5f4d3-b2c1-504f-9e8d-7c6b5a493827");
    private static final UUID STRENGTH_ARMOR_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567891");
    private static final UUID STRENGTH_KNOCKBACK_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567892");
    private static final UUID VITALITY_ARMOR_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567893");
    private static final UUID AGILITY_SPEED_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");
    private static final UUID LUCK_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567894");
    private static final UUID INTELLIGENCE_MAX_MANA_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567901");
    private static final UUID INTELLIGENCE_MANA_REGEN_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567902");
    private static final UUID INTELLIGENCE_SPELL_POWER_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567903");

    /**
     * Player whose attributes are edited. While it is null, the attribute methods return early and
     * the mana and spell getters fall back to fixed defaults.
     */
    private Player player; // holder for attribute operations

    /**
     * Must be called before refreshAttributes, the level-up follow-up, mana access or regeneration
     * can have any effect, because each of them checks this reference or needs it.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * Reapplies all attribute modifiers based on current RPG attributes, class and passives.
     * Call this whenever attributes, class or passives change.
     */
    public void refreshAttributes() {
        // Without a player there are no attribute instances to edit. Stat values can still change,
        // and the matching modifiers are built on the next refresh that has a player.
        if (player == null) return;
        // These flags read the base classType, so an advanced or legendary player keeps the base
        // class's per-point rates in this method.
        boolean isWarrior = classType == ClassType.WARRIOR;
        boolean isMage = classType == ClassType.MAGE;
        boolean isArcher = classType == ClassType.ARCHER;

        // Vitality max HP
        AttributeInstance healthAttr = player.m_21051_(Attributes.f_22276_);
        // Every block here follows the same pattern: clear the UUID, then add a new modifier only
        // when the bonus is positive, so a stat of 0 leaves no modifier behind. For example, 10
        // vitality at a warrior rate of 2.0 adds 20. After resetAttributes, the next refresh
        // clears that modifier and adds nothing.
        if (healthAttr != null) {
            healthAttr.m_22120_(VITALITY_HP_MODIFIER_UUID);
            double vitHpPerPoint = isWarrior ? RpgConfig.WARRIOR_VITALITY_HP_PER_POINT : RpgConfig.VITALITY_HP_PER_POINT;
            double bonus = vitality * vitHpPerPoint;
            if (bonus > 0) {
                healthAttr.m_22118_(new AttributeModifier(
                        VITALITY_HP_MODIFIER_UUID, "Vitality HP bonus", bonus,
                        AttributeModifier.Operation.ADDITION));
            }
        }

        // Strength attack damage
        AttributeInstance attackAttr = player.m_21051_(Attributes.f_22281_);
        if (attackAttr != null) {
            attackAttr.m_22120_(STRENGTH_ATTACK_MODIFIER_UUID);
            // Strength-to-attack uses the warrior rate for warriors. The knockback and armour
            // blocks below use a single rate for every class.
            double strAtkPerPoint = isWarrior ? RpgConfig.WARRIOR_STRENGTH_ATTACK_PER_POINT : RpgConfig.STRENGTH_ATTACK_PER_POINT;
            double bonus = strength * strAtkPerPoint;
            if (bonus > 0) {
                attackAttr.m_22118_(new AttributeModifier(
                        STRENGTH_ATTACK_MODIFIER_UUID, "Strength attack bonus", bonus,
                        AttributeModifier.Operation.ADDITION));
            }
        }

        // Strength knockback
        AttributeInstance knockbackAttr = player.m_21051_(Attributes.f_22278_);
        if (knockbackAttr != null) {
            knockbackAttr.m_22120_(STRENGTH_KNOCKBACK_MODIFIER_UUID);
            double bonus = strength * RpgConfig.STRENGTH_KNOCKBACK_PER_POINT;
            if (bonus > 0) {
                knockbackAttr.m_22118_(new AttributeModifier(
                        STRENGTH_KNOCKBACK_MODIFIER_UUID, "Strength knockback bonus", bonus,
                        AttributeModifier.Operation.ADDITION));
            }
        }

        // Strength + Vitality armor
        AttributeInstance armorAttr = player.m_21051_(Attributes.f_22284_);
        // The strength and vitality armour modifiers sit on one attribute instance but use
        // separate UUIDs, so each is cleared and re-added on its own.
        if (armorAttr != null) {
            armorAttr.m_22120_(STRENGTH_ARMOR_MODIFIER_UUID);
            double strengthBonus = strength * RpgConfig.STRENGTH_ARMOR_PER_POINT;
            if (strengthBonus > 0) {
                armorAttr.m_22118_(new AttributeModifier(
                        STRENGTH_ARMOR_MODIFIER_UUID, "Strength armor bonus", strengthBonus,
                        AttributeModifier.Operation.ADDITION));
            }
            armorAttr.m_22120_(VITALITY_ARMOR_MODIFIER_UUID);
            double vitalityBonus = vitality * RpgConfig.VITALITY_ARMOR_PER_POINT;
            if (vitalityBonus > 0) {
                armorAttr.m_22118_(new AttributeModifier(
                        VITALITY_ARMOR_MODIFIER_UUID, "Vitality armor bonus", vitalityBonus,
                        AttributeModifier.Operation.ADDITION));
            }
        }

        // Agility movement speed
        AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
        // Speed uses MULTIPLY_BASE, so the bonus is a fraction of the base value, not a flat
        // amount. For example, 20 agility at 0.005 per point gives 0.1, which adds a tenth of the
        // base speed.
        if (speedAttr != null) {
            speedAttr.m_22120_(AGILITY_SPEED_MODIFIER_UUID);
            double bonus = agility * RpgConfig.AGILITY_SPEED_PER_POINT;
            if (bonus > 0) {
                speedAttr.m_22118_(new AttributeModifier(
                        AGILITY_SPEED_MODIFIER_UUID, "Agility speed bonus", bonus,
                        AttributeModifier.Operation.MULTIPLY_BASE));
            }
        }

        // Luck -> luck attribute
        AttributeInstance luckAttr = player.m_21051_(Attributes.f_22286_);
        // The luck attribute uses the loot-bonus rate, so its amount equals getLootBonus for the
        // same luck value.
        if (luckAttr != null) {
            luckAttr.m_22120_(LUCK_MODIFIER_UUID);
            double bonus = luck * RpgConfig.LUCK_LOOT_BONUS_PER_POINT;
            if (bonus > 0) {
                luckAttr.m_22118_(new AttributeModifier(
                        LUCK_MODIFIER_UUID, "Luck bonus", bonus,
                        AttributeModifier.Operation.ADDITION));
            }
        }

        // Intelligence -> Iron's Spells attributes
        AttributeInstance maxManaAttr = player.m_21051_(AttributeRegistry.MAX_MANA.get());
        // Mana per point is an int config value. Mages use their own rate and every other base
        // class uses the general one.
        if (maxManaAttr != null) {
            maxManaAttr.m_22120_(INTELLIGENCE_MAX_MANA_MODIFIER_UUID);
            int manaPerPoint = isMage ? RpgConfig.MAGE_INTELLIGENCE_MANA_PER_POINT : RpgConfig.INTELLIGENCE_MANA_PER_POINT;
            double bonus = intelligence * manaPerPoint;
            if (bonus > 0) {
                maxManaAttr.m_22118_(new AttributeModifier(
                        INTELLIGENCE_MAX_MANA_MODIFIER_UUID, "Intelligence max mana bonus", bonus,
                        AttributeModifier.Operation.ADDITION));
            }
        }
        AttributeInstance manaRegenAttr = player.m_21051_(AttributeRegistry.MANA_REGEN.get());
        if (manaRegenAttr != null) {
            manaRegenAttr.m_22120_(INTELLIGENCE_MANA_REGEN_MODIFIER_UUID);
            double bonus = intelligence * RpgConfig.INTELLIGENCE_MANA_REGEN_PER_POINT;
            if (bonus > 0) {
                manaRegenAttr.m_22118_(new AttributeModifier(
                        INTELLIGENCE_MANA_REGEN_MODIFIER_UUID, "Intelligence mana regen bonus", bonus,
                        AttributeModifier.Operation.ADDITION));
            }
        }
        AttributeInstance spellPowerAttr = player.m_21051_(AttributeRegistry.SPELL_POWER.get());
        if (spellPowerAttr != null) {
            spellPowerAttr.m_22120_(INTELLIGENCE_SPELL_POWER_MODIFIER_UUID);
            double bonus = intelligence * RpgConfig.INTELLIGENCE_SPELL_POWER_PER_POINT;
            if (bonus > 0) {
                spellPowerAttr.m_22118_(new AttributeModifier(
                        INTELLIGENCE_SPELL_POWER_MODIFIER_UUID, "Intelligence spell power bonus", bonus,
                        AttributeModifier.Operation.ADDITION));
            }
        }
        // Mage-specific: intelligence -> cooldown reduction
        AttributeInstance cooldownAttr = player.m_21051_(AttributeRegistry.COOLDOWN_REDUCTION.get());
        // The cooldown modifier is cleared for every class but only added back for a base-class
        // mage, so moving away from mage removes it on the next refresh.
        if (cooldownAttr != null) {
            cooldownAttr.m_22120_(MAGE_INTELLIGENCE_COOLDOWN_UUID);
            if (isMage) {
                double bonus = intelligence * RpgConfig.MAGE_INTELLIGENCE_COOLDOWN_PER_POINT;
                if (bonus > 0) {
                    cooldownAttr.m_22118_(new AttributeModifier(
                            MAGE_INTELLIGENCE_COOLDOWN_UUID, "Mage intelligence cooldown", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
        }

        // Mage passive modifiers
        applyMagePassiveModifiers();
        // Advanced class modifiers
        applyAdvancedClassModifiers();
        // Legendary class modifiers
        applyLegendaryClassModifiers();
    }

    // ========== Advanced Class Modifier UUIDs ==========
    private static final UUID BLOOD_SWORD_ATTACK_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567920");
    private static final UUID BLOOD_SWORD_ATTACK_SPEED_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567921");
    private static final UUID PALADIN_HP_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567922");
    private static final UUID PALADIN_KNOCKBACK_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567923");
    private static final UUID MAGIC_SWORDSMAN_MANA_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567924");
    private static final UUID MAGIC_SWORDSMAN_SPELL_POWER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567925");
    private static final UUID MAGIC_SWORDSMAN_ATTACK_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567926");
    private static final UUID ARCHMAGE_SPELL_POWER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567930");
    private static final UUID WARLOCK_BLOOD_SPELL_POWER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567931");
    private static final UUID SUMMONER_MANA_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567932");
    private static final UUID SUMMONER_SPELL_POWER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567933");
    private static final UUID SUMMONER_HP_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567934");
    private static final UUID ASSASSIN_ATTACK_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567935");
    private static final UUID HUNTER_ATTACK_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567936");

    /**
     * Adds the bonus of the current advanced class, then runs the passive modifiers, then clears
     * the UUIDs that belong to every other advanced class. The order matters: the clearing pass
     * skips the current class's UUIDs, so only the other classes' modifiers are removed.
     */
    private void applyAdvancedClassModifiers() {
        if (player == null) return;

        // These instances are fetched once and reused by the class branch and by the clearing pass
        // at the end.
        AttributeInstance attackAttr = player.m_21051_(Attributes.f_22281_);
        AttributeInstance atkSpeedAttr = player.m_21051_(Attributes.f_22283_);
        AttributeInstance healthAttr = player.m_21051_(Attributes.f_22276_);
        AttributeInstance knockbackAttr = player.m_21051_(Attributes.f_22278_);
        AttributeInstance maxManaAttr = player.m_21051_(AttributeRegistry.MAX_MANA.get());
        AttributeInstance spellPowerAttr = player.m_21051_(AttributeRegistry.SPELL_POWER.get());

        // Blood Sword: strength attack damage + attack speed
        if (advancedClassType == ClassType.BLOOD_SWORD) {
            // Only one branch runs, chosen by advancedClassType. A null type matches no branch,
            // and the clearing pass then removes every advanced-class modifier, because each of
            // its inequality checks is true.
            if (atkSpeedAttr != null) {
                atkSpeedAttr.m_22120_(BLOOD_SWORD_ATTACK_SPEED_UUID);
                double bonus = strength * RpgConfig.BLOOD_SWORD_ATTACK_SPEED_PER_POINT;
                if (bonus > 0) {
                    atkSpeedAttr.m_22118_(new AttributeModifier(
                            BLOOD_SWORD_ATTACK_SPEED_UUID, "BloodSword attack speed", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
            if (attackAttr != null) {
                attackAttr.m_22120_(BLOOD_SWORD_ATTACK_UUID);
                // Blood Sword's attack bonus stacks on the strength bonus from refreshAttributes
                // under a separate UUID. A player with 10 strength gets both that base bonus and
                // 10 × BLOOD_SWORD_STRENGTH_ATTACK_PER_POINT.
                double bonus = strength * RpgConfig.BLOOD_SWORD_STRENGTH_ATTACK_PER_POINT;
                if (bonus > 0) {
                    attackAttr.m_22118_(new AttributeModifier(
                            BLOOD_SWORD_ATTACK_UUID, "BloodSword attack", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
        }
        // Paladin: vitality HP + knockback
        else if (advancedClassType == ClassType.PALADIN) {
            if (healthAttr != null) {
                healthAttr.m_22120_(PALADIN_HP_UUID);
                double bonus = vitality * RpgConfig.PALADIN_VITALITY_HP_PER_POINT;
                if (bonus > 0) {
                    healthAttr.m_22118_(new AttributeModifier(
                            PALADIN_HP_UUID, "Paladin HP", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
            if (knockbackAttr != null) {
                knockbackAttr.m_22120_(PALADIN_KNOCKBACK_UUID);
                double bonus = vitality * RpgConfig.PALADIN_KNOCKBACK_PER_POINT;
                if (bonus > 0) {
                    knockbackAttr.m_22118_(new AttributeModifier(
                            PALADIN_KNOCKBACK_UUID, "Paladin knockback", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
        }
        // Magic Swordsman: strength -> mana + spell power; intelligence -> attack
        else if (advancedClassType == ClassType.MAGIC_SWORDSMAN) {
            // Magic Swordsman crosses roles: strength feeds mana and spell power, and intelligence
            // feeds attack damage, each under its own UUID.
            if (maxManaAttr != null) {
                maxManaAttr.m_22120_(MAGIC_SWORDSMAN_MANA_UUID);
                double bonus = strength * RpgConfig.MAGIC_SWORDSMAN_STRENGTH_MANA_PER_POINT;
                if (bonus > 0) {
                    maxManaAttr.m_22118_(new AttributeModifier(
                            MAGIC_SWORDSMAN_MANA_UUID, "MagicSwordsman mana", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
            if (spellPowerAttr != null) {
                spellPowerAttr.m_22120_(MAGIC_SWORDSMAN_SPELL_POWER_UUID);
                double bonus = strength * RpgConfig.MAGIC_SWORDSMAN_STRENGTH_SPELL_POWER_PER_POINT;
                if (bonus > 0) {
                    spellPowerAttr.m_22118_(new AttributeModifier(
                            MAGIC_SWORDSMAN_SPELL_POWER_UUID, "MagicSwordsman spell power", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
            if (attackAttr != null) {
                attackAttr.m_22120_(MAGIC_SWORDSMAN_ATTACK_UUID);
                double bonus = intelligence * RpgConfig.MAGIC_SWORDSMAN_INTELLIGENCE_ATTACK_PER_POINT;
                if (bonus > 0) {
                    attackAttr.m_22118_(new AttributeModifier(
                            MAGIC_SWORDSMAN_ATTACK_UUID, "MagicSwordsman attack", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
        }
        // Archmage: intelligence -> spell power bonus
        else if (advancedClassType == ClassType.ARCHMAGE) {
            if (spellPowerAttr != null) {
                spellPowerAttr.m_22120_(ARCHMAGE_SPELL_POWER_UUID);
                double bonus = intelligence * RpgConfig.ARCHMAGE_INTELLIGENCE_SPELL_POWER_PER_POINT;
                if (bonus > 0) {
                    spellPowerAttr.m_22118_(new AttributeModifier(
                            ARCHMAGE_SPELL_POWER_UUID, "Archmage spell power", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
        }
        // Warlock: intelligence -> blood spell power bonus
        else if (advancedClassType == ClassType.WARLOCK) {
            // The blood spell power instance is fetched only here and in the clearing pass,
            // because no other branch uses it.
            AttributeInstance bloodSpellPowerAttr = player.m_21051_(AttributeRegistry.BLOOD_SPELL_POWER.get());
            if (bloodSpellPowerAttr != null) {
                bloodSpellPowerAttr.m_22120_(WARLOCK_BLOOD_SPELL_POWER_UUID);
                double bonus = intelligence * RpgConfig.WARLOCK_INTELLIGENCE_BLOOD_SPELL_POWER_PER_POINT;
                if (bonus > 0) {
                    bloodSpellPowerAttr.m_22118_(new AttributeModifier(
                            WARLOCK_BLOOD_SPELL_POWER_UUID, "Warlock blood spell power", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
        }
        // Summoner: vitality -> mana + spell power; intelligence -> HP
        else if (advancedClassType == ClassType.SUMMONER) {
            if (maxManaAttr != null) {
                maxManaAttr.m_22120_(SUMMONER_MANA_UUID);
                double bonus = vitality * RpgConfig.SUMMONER_VITALITY_MANA_PER_POINT;
                if (bonus > 0) {
                    maxManaAttr.m_22118_(new AttributeModifier(
                            SUMMONER_MANA_UUID, "Summoner mana", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
            if (spellPowerAttr != null) {
                spellPowerAttr.m_22120_(SUMMONER_SPELL_POWER_UUID);
                double bonus = vitality * RpgConfig.SUMMONER_VITALITY_SPELL_POWER_PER_POINT;
                if (bonus > 0) {
                    spellPowerAttr.m_22118_(new AttributeModifier(
                            SUMMONER_SPELL_POWER_UUID, "Summoner spell power", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
            if (healthAttr != null) {
                healthAttr.m_22120_(SUMMONER_HP_UUID);
                double bonus = intelligence * RpgConfig.SUMMONER_INTELLIGENCE_HP_PER_POINT;
                if (bonus > 0) {
                    healthAttr.m_22118_(new AttributeModifier(
                            SUMMONER_HP_UUID, "Summoner HP", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
        }
        // Assassin: agility -> attack damage (crit bonus in getCritRate)
        else if (advancedClassType == ClassType.ASSASSIN) {
            if (attackAttr != null) {
                attackAttr.m_22120_(ASSASSIN_ATTACK_UUID);
                double bonus = agility * RpgConfig.ASSASSIN_AGILITY_ATTACK_PER_POINT;
                if (bonus > 0) {
                    attackAttr.m_22118_(new AttributeModifier(
                            ASSASSIN_ATTACK_UUID, "Assassin attack", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
        }
        // Sniper: no attribute modifier (projectile bonus in getProjectileDamageBonus)
        else if (advancedClassType == ClassType.SNIPER) {
        }
        // Hunter: agility -> attack damage
        else if (advancedClassType == ClassType.HUNTER) {
            if (attackAttr != null) {
                attackAttr.m_22120_(HUNTER_ATTACK_UUID);
                double bonus = agility * RpgConfig.HUNTER_AGILITY_ATTACK_PER_POINT;
                if (bonus > 0) {
                    attackAttr.m_22118_(new AttributeModifier(
                            HUNTER_ATTACK_UUID, "Hunter attack", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
        }

        // Passive-based attribute modifiers
        applyPassiveAttrModifiers();
        // Clear advanced class attributes that don't match current class
        if (atkSpeedAttr != null && advancedClassType != ClassType.BLOOD_SWORD)
            atkSpeedAttr.m_22120_(BLOOD_SWORD_ATTACK_SPEED_UUID);
        // The clearing pass runs after the branch and skips the current class's UUIDs, so its new
        // modifiers stay. For example, a Hunter keeps HUNTER_ATTACK_UUID, while the Blood Sword,
        // Magic Swordsman and Assassin attack modifiers are cleared.
        if (attackAttr != null) {
            if (advancedClassType != ClassType.BLOOD_SWORD) attackAttr.m_22120_(BLOOD_SWORD_ATTACK_UUID);
            if (advancedClassType != ClassType.MAGIC_SWORDSMAN) attackAttr.m_22120_(MAGIC_SWORDSMAN_ATTACK_UUID);
            if (advancedClassType != ClassType.ASSASSIN) attackAttr.m_22120_(ASSASSIN_ATTACK_UUID);
            if (advancedClassType != ClassType.HUNTER) attackAttr.m_22120_(HUNTER_ATTACK_UUID);
        }
        if (healthAttr != null) {
            if (advancedClassType != ClassType.PALADIN) healthAttr.m_22120_(PALADIN_HP_UUID);
            if (advancedClassType != ClassType.SUMMONER) healthAttr.m_22120_(SUMMONER_HP_UUID);
        }
        if (knockbackAttr != null && advancedClassType != ClassType.PALADIN)
            knockbackAttr.m_22120_(PALADIN_KNOCKBACK_UUID);
        if (maxManaAttr != null) {
            if (advancedClassType != ClassType.MAGIC_SWORDSMAN)
                maxManaAttr.m_22120_(MAGIC_SWORDSMAN_MANA_UUID);
            if (advancedClassType != ClassType.SUMMONER) maxManaAttr.m_22120_(SUMMONER_MANA_UUID);
        }
        if (spellPowerAttr != null) {
            if (advancedClassType != ClassType.MAGIC_SWORDSMAN)
                spellPowerAttr.m_22120_(MAGIC_SWORDSMAN_SPELL_POWER_UUID);
            if (advancedClassType != ClassType.ARCHMAGE)
                spellPowerAttr.m_22120_(ARCHMAGE_SPELL_POWER_UUID);
            if (advancedClassType != ClassType.SUMMONER)
                spellPowerAttr.m_22120_(SUMMONER_SPELL_POWER_UUID);
        }
        // Looked up again because the Warlock branch's local variable is out of scope here.
        AttributeInstance bloodSpellPowerAttr = player.m_21051_(AttributeRegistry.BLOOD_SPELL_POWER.get());
        if (bloodSpellPowerAttr != null && advancedClassType != ClassType.WARLOCK)
            bloodSpellPowerAttr.m_22120_(WARLOCK_BLOOD_SPELL_POWER_UUID);
    }

    // ========== Legendary Class Modifier UUIDs ==========
    private static final UUID LEGEND_ATTACK_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567950");
    private static final UUID LEGEND_ATK_SPEED_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567951");
    private static final UUID LEGEND_SPELL_POWER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567952");
    private static final UUID LEGEND_HP_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567953");
    /** Spell power of the Legend Mage's cast stacks and of a "spell" legendary burst, both kept by the player tick. */
    public static final UUID LEGEND_MAGE_SPELL_BUFF_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567990");
    public static final UUID LEGEND_SPELL_BURST_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567958");

    /**
     * Applies the bonuses of a legendary class that is both set and chosen. Without one, the
     * bonuses a former legendary class left are removed; the universal passives below are kept either way.
     */
    private void applyLegendaryClassModifiers() {
        // Runs last in refreshAttributes, after the base, mage-passive and advanced modifiers are
        // in place. Twilight Knight depends on this order, because it reads the spell power total
        // at this point.
        if (player == null) return;
        if (legendaryClassType == null || !legendaryClassChosen) {
            // With no active legendary class, both legendary UUIDs are cleared from attack, spell
            // power and holy spell power, which covers every attribute a legendary branch below
            // can use. A player who loses the legendary class therefore loses these bonuses on the
            // next refresh.
            for (Attribute attr : new Attribute[]{Attributes.f_22281_, AttributeRegistry.SPELL_POWER.get(),
                    AttributeRegistry.HOLY_SPELL_POWER.get()}) {
                AttributeInstance inst = player.m_21051_(attr);
                if (inst != null) { inst.m_22120_(LEGEND_ATTACK_UUID); inst.m_22120_(LEGEND_SPELL_POWER_UUID); }
            }
            AttributeInstance spellPowerAttr = player.m_21051_(AttributeRegistry.SPELL_POWER.get());
            if (spellPowerAttr != null) {
                // The Legend Mage cast-stack buff and the spell-burst buff are also dropped on
                // this path. On the legendary path they are left in place.
                spellPowerAttr.m_22120_(LEGEND_MAGE_SPELL_BUFF_UUID);
                spellPowerAttr.m_22120_(LEGEND_SPELL_BURST_UUID);
            }
            // The universal passives still apply here, and the method then returns before the
            // per-class branches.
            applyUniversalPassiveModifiers();
            return;
        }

        AttributeInstance attackAttr = player.m_21051_(Attributes.f_22281_);
        AttributeInstance atkSpeedAttr = player.m_21051_(Attributes.f_22283_);
        AttributeInstance spellPowerAttr = player.m_21051_(AttributeRegistry.SPELL_POWER.get());
        AttributeInstance healthAttr = player.m_21051_(Attributes.f_22276_);

        // Each branch clears its UUID only on the attribute it writes. The other attributes are
        // not cleared of LEGEND_ATTACK_UUID or LEGEND_SPELL_POWER_UUID on this path.
        if (legendaryClassType == ClassType.BLOOD_FIEND) {
            // Strength attack damage bonus
            if (attackAttr != null) {
                attackAttr.m_22120_(LEGEND_ATTACK_UUID);
                double bonus = strength * RpgConfig.BLOOD_FIEND_STRENGTH_ATTACK_PER;
                if (bonus > 0) {
                    attackAttr.m_22118_(new AttributeModifier(
                            LEGEND_ATTACK_UUID, "BloodFiend attack", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
        } else if (legendaryClassType == ClassType.BLOOD_SCION) {
            // Strength attack damage bonus
            if (attackAttr != null) {
                attackAttr.m_22120_(LEGEND_ATTACK_UUID);
                double bonus = strength * RpgConfig.BLOOD_SCION_EXTRA_ATTACK_PER_STR;
                if (bonus > 0) {
                    attackAttr.m_22118_(new AttributeModifier(
                            LEGEND_ATTACK_UUID, "BloodScion attack", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
        } else if (legendaryClassType == ClassType.MAGIC_BLADE) {
            // Strength to spell power bonus
            if (spellPowerAttr != null) {
                spellPowerAttr.m_22120_(LEGEND_SPELL_POWER_UUID);
                // Scales strength by RpgConfig.STRENGTH_ATTACK_PER_POINT. With 10 strength and a
                // rate of 0.5, the spell power modifier is 5.
                double bonus = strength * RpgConfig.STRENGTH_ATTACK_PER_POINT;
                if (bonus > 0) {
                    spellPowerAttr.m_22118_(new AttributeModifier(
                            LEGEND_SPELL_POWER_UUID, "MagicBlade spell power", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
        } else if (legendaryClassType == ClassType.TWILIGHT_KNIGHT) {
            // Spell power to attack damage
            if (attackAttr != null) {
                attackAttr.m_22120_(LEGEND_ATTACK_UUID);
                // The whole current spell power value becomes a flat attack bonus: a spell power
                // of 1.4 adds 1.4 attack damage. It is read after LEGEND_ATTACK_UUID is cleared,
                // with all earlier spell power modifiers applied. A later change to spell power
                // reaches attack only on the next refresh.
                double spellPower = player.m_21133_(AttributeRegistry.SPELL_POWER.get());
                if (spellPower > 0) {
                    attackAttr.m_22118_(new AttributeModifier(
                            LEGEND_ATTACK_UUID, "TwilightKnight attack", spellPower,
                            AttributeModifier.Operation.ADDITION));
                }
            }
        } else if (legendaryClassType == ClassType.HOLY_BLADE) {
            // Vitality holy spell power
            AttributeInstance holySpellPowerAttr = player.m_21051_(AttributeRegistry.HOLY_SPELL_POWER.get());
            if (holySpellPowerAttr != null) {
                holySpellPowerAttr.m_22120_(LEGEND_SPELL_POWER_UUID);
                // Holy spell power grows by a fixed 0.02 per vitality point, so 25 vitality adds
                // 0.5.
                double bonus = vitality * 0.02;
                if (bonus > 0) {
                    holySpellPowerAttr.m_22118_(new AttributeModifier(
                            LEGEND_SPELL_POWER_UUID, "HolyBlade holy spell power", bonus,
                            AttributeModifier.Operation.ADDITION));
                }
            }
        }

        // Universal passive modifiers
        applyUniversalPassiveModifiers();
    }

    /**
     * Applies the class-independent passives, adding their modifiers when the passive is selected
     * and removing them otherwise, with or without a legendary class.
     */
    private void applyUniversalPassiveModifiers() {
        if (player == null) return;
        AttributeInstance attackAttr = player.m_21051_(Attributes.f_22281_);
        AttributeInstance healthAttr = player.m_21051_(Attributes.f_22276_);
        AttributeInstance atkSpeedAttr = player.m_21051_(Attributes.f_22283_);

        // Double-Edged Sword passive
        if (selectedPassives.contains("double_edged_sword")) {
            // Double-Edged Sword raises attack by a fraction of its base through MULTIPLY_BASE. It
            // lowers health by a flat amount taken from the health instance's m_22115_() value
            // times DOUBLE_EDGED_SWORD_HP_REDUCTION, and that amount is recomputed on every
            // refresh.
            if (attackAttr != null) {
                attackAttr.m_22120_(DOUBLE_EDGED_SWORD_ATK_UUID);
                attackAttr.m_22118_(new AttributeModifier(
                        DOUBLE_EDGED_SWORD_ATK_UUID, "DoubleEdgedSword attack",
                        RpgConfig.DOUBLE_EDGED_SWORD_ATTACK_BONUS, AttributeModifier.Operation.MULTIPLY_BASE));
            }
            if (healthAttr != null) {
                healthAttr.m_22120_(DOUBLE_EDGED_SWORD_HP_UUID);
                // The product is negated so that an ADDITION modifier subtracts it. With
                // m_22115_() at 20 and a reduction of 0.3, the modifier is -6.
                double reduction = -(healthAttr.m_22115_() * RpgConfig.DOUBLE_EDGED_SWORD_HP_REDUCTION);
                healthAttr.m_22118_(new AttributeModifier(
                        DOUBLE_EDGED_SWORD_HP_UUID, "DoubleEdgedSword HP",
                        reduction, AttributeModifier.Operation.ADDITION));
            }
        } else {
            if (attackAttr != null) attackAttr.m_22120_(DOUBLE_EDGED_SWORD_ATK_UUID);
            if (healthAttr != null) healthAttr.m_22120_(DOUBLE_EDGED_SWORD_HP_UUID);
        }

        // Skill Master passive
        if (selectedPassives.contains("skill_master")) {
            if (atkSpeedAttr != null) {
                atkSpeedAttr.m_22120_(SKILL_MASTER_ATK_SPEED_UUID);
                atkSpeedAttr.m_22118_(new AttributeModifier(
                        SKILL_MASTER_ATK_SPEED_UUID, "SkillMaster attack speed",
                        RpgConfig.SKILL_MASTER_ATTACK_SPEED_BONUS, AttributeModifier.Operation.MULTIPLY_BASE));
            }
        } else {
            if (atkSpeedAttr != null) atkSpeedAttr.m_22120_(SKILL_MASTER_ATK_SPEED_UUID);
        }
    }

    // ========== Passive Modifier UUIDs ==========
    private static final UUID GLASS_CANNON_HP_REDUCTION_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567937");
    private static final UUID LEAP_SPEED_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567938");
    private static final UUID VOID_GAZE_BLOOD_POWER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567939");
    private static final UUID VOID_GAZE_SPELL_POWER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567942");

    /**
     * Called from applyAdvancedClassModifiers, so it runs on every refresh whatever the class is.
     * Each passive's UUID is cleared first and added back only while that passive is selected.
     */
    private void applyPassiveAttrModifiers() {
        if (player == null) return;
        AttributeInstance healthAttr = player.m_21051_(Attributes.f_22276_);
        if (healthAttr != null) {
            healthAttr.m_22120_(GLASS_CANNON_HP_REDUCTION_UUID);
            if (selectedPassives.contains("glass_cannon")) {
                // The reduction is taken from the health instance's m_22115_() value. With 20 and
                // a reduction of 0.5, the modifier added is -10.
                double reduction = -(healthAttr.m_22115_() * RpgConfig.GLASS_CANNON_MAX_HP_REDUCTION);
                healthAttr.m_22118_(new AttributeModifier(
                        GLASS_CANNON_HP_REDUCTION_UUID, "Glass cannon HP reduction", reduction,
                        AttributeModifier.Operation.ADDITION));
            }
        }
        AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
        if (speedAttr != null) {
            speedAttr.m_22120_(LEAP_SPEED_UUID);
            if (selectedPassives.contains("leap")) {
                speedAttr.m_22118_(new AttributeModifier(
                        LEAP_SPEED_UUID, "Leap speed bonus", RpgConfig.LEAP_MOVE_SPEED,
                        AttributeModifier.Operation.MULTIPLY_BASE));
            }
        }
        // Void Gaze passive: blood spell power + spell power
        AttributeInstance bloodSpellPowerAttr = player.m_21051_(AttributeRegistry.BLOOD_SPELL_POWER.get());
        if (bloodSpellPowerAttr != null) {
            bloodSpellPowerAttr.m_22120_(VOID_GAZE_BLOOD_POWER_UUID);
            if (selectedPassives.contains("void_gaze")) {
                bloodSpellPowerAttr.m_22118_(new AttributeModifier(
                        VOID_GAZE_BLOOD_POWER_UUID, "Void gaze blood power", RpgConfig.VOID_GAZE_BLOOD_SPELL_POWER,
                        AttributeModifier.Operation.ADDITION));
            }
        }
        AttributeInstance spAttr = player.m_21051_(AttributeRegistry.SPELL_POWER.get());
        if (spAttr != null) {
            spAttr.m_22120_(VOID_GAZE_SPELL_POWER_UUID);
            if (selectedPassives.contains("void_gaze")) {
                spAttr.m_22118_(new AttributeModifier(
                        VOID_GAZE_SPELL_POWER_UUID, "Void gaze spell power", RpgConfig.VOID_GAZE_SPELL_POWER,
                        AttributeModifier.Operation.ADDITION));
            }
        }
    }

    /**
     * Each passive here has its own UUIDs, so one cooldown or cast-time instance can hold several
     * modifiers. A player with both Unlimited Power Master and Arcane Mind carries both cooldown
     * modifiers at once, and as ADDITION modifiers their amounts add together.
     */
    private void applyMagePassiveModifiers() {
        if (player == null) return;
        boolean hasInstantCast = selectedPassives.contains("instant_cast");
        AttributeInstance castTimeAttr = player.m_21051_(AttributeRegistry.CAST_TIME_REDUCTION.get());
        if (castTimeAttr != null) {
            castTimeAttr.m_22120_(INSTANT_CAST_MODIFIER_UUID);
            if (hasInstantCast) {
                castTimeAttr.m_22118_(new AttributeModifier(
                        INSTANT_CAST_MODIFIER_UUID, "InstantCast cast time reduction",
                        RpgConfig.INSTANT_CAST_CAST_TIME_REDUCTION, AttributeModifier.Operation.ADDITION));
            }
        }
        // UnlimitedPower cooldown
        boolean hasUnlimitedPower = selectedPassives.contains("unlimited_power");
        AttributeInstance cooldownAttr = player.m_21051_(AttributeRegistry.COOLDOWN_REDUCTION.get());
        if (cooldownAttr != null) {
            cooldownAttr.m_22120_(UNLIMITED_POWER_COOLDOWN_UUID);
            if (hasUnlimitedPower) {
                cooldownAttr.m_22118_(new AttributeModifier(
                        UNLIMITED_POWER_COOLDOWN_UUID, "UnlimitedPower cooldown reduction",
                        RpgConfig.UNLIMITED_POWER_COOLDOWN_REDUCTION, AttributeModifier.Operation.ADDITION));
            }
        }
        // UnlimitedPowerMaster: CDR + cast time reduction + max mana bonus
        boolean hasUnlimitedPowerMaster = selectedPassives.contains("unlimited_power_master");
        if (cooldownAttr != null) {
            cooldownAttr.m_22120_(UNLIMITED_POWER_MASTER_COOLDOWN_UUID);
            if (hasUnlimitedPowerMaster) {
                cooldownAttr.m_22118_(new AttributeModifier(
                        UNLIMITED_POWER_MASTER_COOLDOWN_UUID, "UnlimitedPowerMaster cooldown reduction",
                        RpgConfig.UNLIMITED_POWER_MASTER_COOLDOWN_REDUCTION, AttributeModifier.Operation.ADDITION));
            }
        }
        AttributeInstance maxManaAttr = player.m_21051_(AttributeRegistry.MAX_MANA.get());
        if (maxManaAttr != null) {
            maxManaAttr.m_22120_(UNLIMITED_POWER_MASTER_MANA_UUID);
            if (hasUnlimitedPowerMaster) {
                maxManaAttr.m_22118_(new AttributeModifier(
                        UNLIMITED_POWER_MASTER_MANA_UUID, "UnlimitedPowerMaster max mana",
                        RpgConfig.UNLIMITED_POWER_MASTER_MAX_MANA_BONUS, AttributeModifier.Operation.ADDITION));
            }
        }
        if (castTimeAttr != null) {
            castTimeAttr.m_22120_(UNLIMITED_POWER_MASTER_CAST_TIME_UUID);
            if (hasUnlimitedPowerMaster) {
                castTimeAttr.m_22118_(new AttributeModifier(
                        UNLIMITED_POWER_MASTER_CAST_TIME_UUID, "UnlimitedPowerMaster cast time reduction",
                        RpgConfig.UNLIMITED_POWER_MASTER_CAST_TIME_REDUCTION, AttributeModifier.Operation.ADDITION));
            }
        }
        // ArcaneMind: CDR + cast time reduction
        boolean hasArcaneMind = selectedPassives.contains("arcane_mind");
        if (cooldownAttr != null) {
            cooldownAttr.m_22120_(ARCANE_MIND_COOLDOWN_UUID);
            if (hasArcaneMind) {
                cooldownAttr.m_22118_(new AttributeModifier(
                        ARCANE_MIND_COOLDOWN_UUID, "ArcaneMind cooldown reduction",
                        RpgConfig.ARCANE_MIND_COOLDOWN_REDUCTION, AttributeModifier.Operation.ADDITION));
            }
        }
        if (castTimeAttr != null) {
            castTimeAttr.m_22120_(ARCANE_MIND_CAST_TIME_UUID);
            if (hasArcaneMind) {
                castTimeAttr.m_22118_(new AttributeModifier(
                        ARCANE_MIND_CAST_TIME_UUID, "ArcaneMind cast time reduction",
                        RpgConfig.ARCANE_MIND_CAST_TIME_REDUCTION, AttributeModifier.Operation.ADDITION));
            }
        }
        // Elemental Reaction: spell power per stack from passive extras
        boolean hasElementalReaction = selectedPassives.contains("elemental_reaction");
        AttributeInstance spellPowerAttr = player.m_21051_(AttributeRegistry.SPELL_POWER.get());
        if (spellPowerAttr != null) {
            spellPowerAttr.m_22120_(ELEMENTAL_REACTION_SPELL_POWER_UUID);
            if (hasElementalReaction) {
                // er_stacks is read only when modifiers are refreshed, so new stacks reach spell
                // power after the next refresh or sync. With 3 stacks at 0.05 per stack, the bonus
                // is 0.15.
                int stacks = passiveExtras.m_128451_("er_stacks");
                if (stacks > 0) {
                    double bonus = stacks * RpgConfig.ELEMENTAL_REACTION_SPELL_POWER_PER_STACK;
                    spellPowerAttr.m_22118_(new AttributeModifier(
                            ELEMENTAL_REACTION_SPELL_POWER_UUID, "ElementalReaction spell power",
                            bonus, AttributeModifier.Operation.ADDITION));
                }
            }
        }
    }

    // ========== Skill Master UUIDs ==========
    private static final UUID SKILL_MASTER_CRIT_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567956");
    private static final UUID SKILL_MASTER_ATK_SPEED_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567957");

    // ========== Mage Passive Modifier UUIDs ==========
    private static final UUID INSTANT_CAST_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567904");
    private static final UUID UNLIMITED_POWER_COOLDOWN_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567905");
    private static final UUID UNLIMITED_POWER_MASTER_COOLDOWN_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567906");
    private static final UUID UNLIMITED_POWER_MASTER_MANA_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567907");
    private static final UUID UNLIMITED_POWER_MASTER_CAST_TIME_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567908");
    private static final UUID EXPERTISE_SPELL_POWER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567909");
    private static final UUID MAGE_INTELLIGENCE_COOLDOWN_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567910");
    private static final UUID ELEMENTAL_REACTION_SPELL_POWER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567911");
    private static final UUID DOUBLE_EDGED_SWORD_ATK_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567955");
    private static final UUID DOUBLE_EDGED_SWORD_HP_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567954");
    private static final UUID ARCANE_MIND_COOLDOWN_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567943");
    private static final UUID ARCANE_MIND_CAST_TIME_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567944");

    // ========== NBT Tags ==========
    private static final String TAG_LEVEL = "Level";
    /**
     * Key names in the saved tag. Renaming one means tags saved under the old name no longer
     * supply that field.
     */
    private static final String TAG_EXP = "Exp";
    private static final String TAG_ATTR_POINTS = "AttrPoints";
    private static final String TAG_STRENGTH = "Strength";
    private static final String TAG_AGILITY = "Agility";
    private static final String TAG_INTELLIGENCE = "Intelligence";
    private static final String TAG_VITALITY = "Vitality";
    private static final String TAG_LUCK = "Luck";
    private static final String TAG_CLASS = "ClassType";
    private static final String TAG_LEARNED_SKILLS = "LearnedSkills";
    private static final String TAG_LEARNED_PASSIVES = "LearnedPassives";
    private static final String TAG_SELECTED_SKILLS = "SelectedSkills";
    private static final String TAG_SELECTED_PASSIVES = "SelectedPassives";
    private static final String TAG_LAST_PASSIVE_DRAW = "LastPassiveDraw";
    private static final String TAG_PASSIVE_EXTRAS = "PassiveExtras";
    private static final String TAG_BASIC_PASSIVE_DRAW = "BasicPassiveDraw";
    private static final String TAG_ADVANCED_PASSIVE_DRAW = "AdvancedPassiveDraw";
    private static final String TAG_PENDING_SELECTION = "PendingSelection";
    private static final String TAG_ADVANCED_CLASS = "AdvancedClass";
    private static final String TAG_ADVANCED_CLASS_CHOSEN = "AdvancedClassChosen";
    private static final String TAG_PENDING_ADVANCEMENT = "PendingAdvancement";
    private static final String TAG_ADVANCEMENT_CHECK = "AdvancementCheck";
    private static final String TAG_IS_DEIFIED = "IsDeified";
    private static final String TAG_LEGENDARY_CLASS = "LegendaryClass";
    private static final String TAG_LEGENDARY_CLASS_CHOSEN = "LegendaryClassChosen";
    private static final String TAG_PENDING_LEGENDARY = "PendingLegendary";
    private static final String TAG_LEGENDARY_CHECK = "LegendaryCheck";

    @Override
    public int getLevel() {
        return level;
    }

    /**
     * The cap depends on deification: DEIFIED_MAX_LEVEL once deified, MAX_LEVEL otherwise.
     */
    private int getMaxLevel() {
        return isDeified ? RpgConfig.DEIFIED_MAX_LEVEL : RpgConfig.MAX_LEVEL;
    }

    @Override
    public void setLevel(int level) {
        // Caps the level but does not raise it the way experience does. No attribute points are
        // granted and attributes are not refreshed; only the passive draw check runs.
        this.level = Math.min(level, getMaxLevel());
        drawPassiveOnLevelUp();
    }

    @Override
    public int getExp() {
        return exp;
    }

    @Override
    public void addExp(int exp) {
        // Experience itself has no cap. checkLevelUp uses it at once, and any excess at the level
        // cap is discarded there.
        this.exp += exp;
        checkLevelUp();
    }

    @Override
    public int getExpForNextLevel() {
        // Returns -1 at the cap. checkLevelUp never asks at the cap, because its loop requires a
        // level below the maximum.
        if (level >= getMaxLevel()) return -1;
        // Deified exp scaling
        if (isDeified && level >= RpgConfig.DEIFICATION_REQUIRED_LEVEL) {
            // From DEIFICATION_REQUIRED_LEVEL on, a deified player's costs grow geometrically from
            // the cost at that level instead of following the power curve. With a required level
            // of 50, the level-50 cost is the base, level 51 costs base × multiplier, and level 52
            // costs base × multiplier².
            int deifiedTier = level - RpgConfig.DEIFICATION_REQUIRED_LEVEL + 1;
            double baseExp = RpgConfig.EXP_PER_LEVEL_BASE * Math.pow(RpgConfig.DEIFICATION_REQUIRED_LEVEL, RpgConfig.EXP_LEVEL_POWER);
            return (int) (baseExp * Math.pow(RpgConfig.DEIFIED_EXP_MULTIPLIER, deifiedTier - 1));
        }
        // Normal curve: EXP_PER_LEVEL_BASE × level^EXP_LEVEL_POWER, truncated to an int. With a
        // base of 100 and a power of 1.5, level 4 needs 100 × 8 = 800.
        return (int) (RpgConfig.EXP_PER_LEVEL_BASE * Math.pow(level, RpgConfig.EXP_LEVEL_POWER));
    }

    /**
     * Uses up experience one level at a time. With 250 exp and costs of 100 then 200, the first
     * level takes 100 and leaves 150. That is short of 200, so the loop stops one level up and
     * keeps 150.
     */
    private void checkLevelUp() {
        boolean leveledUp = false;
        while (level < getMaxLevel()) {
            int needed = getExpForNextLevel();
            if (exp >= needed) {
                exp -= needed;
                level++;
                // Points per level depend on whether the player is deified at the moment each
                // level is gained.
                int pointsGain = isDeified ? RpgConfig.DEIFIED_POINTS_PER_LEVEL : RpgConfig.POINTS_PER_LEVEL;
                attributePoints += pointsGain;
                leveledUp = true;
            } else {
                break;
            }
        }
        // At the cap, leftover experience is dropped so that exp stays 0 there.
        if (level >= getMaxLevel()) {
            exp = 0;
        }
        // The follow-up work runs once per call, not once per level gained, and only when a player
        // is attached. A gain of several levels triggers one refresh and one draw check.
        if (leveledUp && player != null) {
            refreshAttributes();
            player.m_21153_(player.m_21233_());
            // The effects are collected into a list first and removed in a second loop, so the
            // player's effect collection is not changed while it is being streamed. Effects whose
            // MobEffect gives false for m_19486_ are the ones removed.
            List<MobEffect> harmfulEffects = player.m_21220_().stream()
                    .map(MobEffectInstance::m_19544_)
                    .filter(e -> !e.m_19486_())
                    .toList();
            for (MobEffect effect : harmfulEffects) {
                player.m_21195_(effect);
            }
            // Only one passive threshold is handled per call. A jump past several thresholds
            // leaves the rest for later calls, such as the one in syncToClient.
            drawPassiveOnLevelUp();
        }
    }

    /**
     * Handles at most one passive threshold per call, in this order of priority: a random basic
     * draw, the first basic choice, a random advanced draw, the first advanced choice. The
     * advancement and legendary prompts are checked only when none of these returns first.
     */
    private void drawPassiveOnLevelUp() {
        if (!hasClass()) return;
        // lastPassiveDrawLevel stores the threshold, not the level. At level 20 with basic
        // thresholds {5, 15}, one call handles 5, and a later call at the same level still passes
        // this guard. It can then reach 15 once the count has moved past index 0.
        if (level <= lastPassiveDrawLevel) return;
        int[] basicLevels = RpgConfig.PASSIVE_BASIC_DRAW_LEVELS;
        int[] advancedLevels = RpgConfig.PASSIVE_ADVANCED_DRAW_LEVELS;

        // After the first draw of a tier, later draws are random; the first one waits for player selection
        if (basicPassiveDrawCount >= 1 && basicPassiveDrawCount < basicLevels.length) {
            // With basicPassiveDrawCount at 1 and thresholds {5, 15}, reaching level 15 draws a
            // random basic passive and moves the count to 2. That is past the end of the array, so
            // this tier stops.
            int threshold = basicLevels[basicPassiveDrawCount];
            if (level >= threshold) {
                lastPassiveDrawLevel = threshold;
                randomDrawBasicPassive();
                return;
            }
        }
        // A count of 0 means the first basic threshold. Instead of drawing, this sets
        // pendingPassiveSelection to 1 so the player can choose. The count is not advanced here,
        // so later calls return to this branch until something else moves it.
        if (basicPassiveDrawCount < basicLevels.length) {
            int threshold = basicLevels[basicPassiveDrawCount];
            if (level >= threshold) {
                lastPassiveDrawLevel = threshold;
                pendingPassiveSelection = 1;
                return;
            }
        }
        if (advancedPassiveDrawCount >= 1 && advancedPassiveDrawCount < advancedLevels.length) {
            int threshold = advancedLevels[advancedPassiveDrawCount];
            if (level >= threshold) {
                lastPassiveDrawLevel = threshold;
                randomDrawAdvancedPassive();
                return;
            }
        }
        if (advancedPassiveDrawCount < advancedLevels.length) {
            int threshold = advancedLevels[advancedPassiveDrawCount];
            if (level >= threshold) {
                lastPassiveDrawLevel = threshold;
                pendingPassiveSelection = 2;
                return;
            }
        }

        // Check for advancement trigger when level reaches ADVANCEMENT_LEVEL
        if (classType.isBaseClass() && !advancedClassChosen && !advancementCheckDone && level >= RpgConfig.ADVANCEMENT_LEVEL) {
            // The prompt is raised only when the base class has advanced options. Otherwise
            // advancementCheckDone stays false and the check repeats on later calls.
            List<ClassType> advClasses = ClassType.getAdvancedClassesFor(classType);
            if (!advClasses.isEmpty()) {
                advancementCheckDone = true;
                pendingAdvancementSelection = 1;
            }
        }

        // Check for legendary trigger when level reaches LEGENDARY_LEVEL
        if (advancedClassChosen && advancedClassType != null && !legendaryClassChosen && !legendaryCheckDone && level >= RpgConfig.LEGENDARY_LEVEL) {
            // The legendary options come from the chosen advanced class. Like the advancement
            // prompt, this one is raised at most once, until a reset clears legendaryCheckDone.
            List<ClassType> legendClasses = ClassType.getLegendaryClassesFor(advancedClassType);
            if (!legendClasses.isEmpty()) {
                legendaryCheckDone = true;
                pendingLegendarySelection = 1;
            }
        }
    }

    /**
     * Picks uniformly from the effective class's basic pool, minus the passives already learned.
     * When every pool entry is learned, the full pool is used again, so a repeat can be drawn. A
     * repeat only advances the count, because learning or selecting it again changes nothing.
     */
    private void randomDrawBasicPassive() {
        ClassType ct = getClassType();
        // getClassType returns null only when classType itself was set to null. In that case
        // nothing is drawn and the count stays the same.
        if (ct == null) return;
        List<String> pool = new ArrayList<>(ct.getBasicPassivePool());
        pool.removeAll(learnedPassives);
        if (pool.isEmpty()) pool = new ArrayList<>(ct.getBasicPassivePool());
        // An empty pool leaves the count and pendingPassiveSelection unchanged, so the same
        // threshold is tried again on later calls.
        if (!pool.isEmpty()) {
            String chosen = pool.get(new Random().nextInt(pool.size()));
            learnPassive(chosen);
            basicPassiveDrawCount++;
            pendingPassiveSelection = 0;
            // The drawn passive goes into a free slot if there is one. Otherwise it is only
            // learned.
            if (selectedPassives.size() < RpgConfig.PASSIVE_SLOTS) {
                selectPassive(chosen);
            }
        }
    }

    /**
     * Same flow as randomDrawBasicPassive, using the advanced pool and advancedPassiveDrawCount.
     */
    private void randomDrawAdvancedPassive() {
        ClassType ct = getClassType();
        if (ct == null) return;
        List<String> pool = new ArrayList<>(ct.getAdvancedPassivePool());
        pool.removeAll(learnedPassives);
        if (pool.isEmpty()) pool = new ArrayList<>(ct.getAdvancedPassivePool());
        if (!pool.isEmpty()) {
            String chosen = pool.get(new Random().nextInt(pool.size()));
            learnPassive(chosen);
            advancedPassiveDrawCount++;
            pendingPassiveSelection = 0;
            if (selectedPassives.size() < RpgConfig.PASSIVE_SLOTS) {
                selectPassive(chosen);
            }
        }
    }

    @Override
    public int getAttributePoints() {
        return attributePoints;
    }

    @Override
    public void setAttributePoints(int points) {
        this.attributePoints = points;
    }

    @Override
    public int getStrength() {
        return strength;
    }

    /**
     * Spends points only when enough are available; otherwise nothing changes. The other add
     * methods follow the same rule. None of them refresh attributes, so the caller must call
     * refreshAttributes or syncToClient for the modifiers to follow.
     */
    @Override
    public void addStrength(int amount) {
        if (attributePoints >= amount) {
            strength += amount;
            attributePoints -= amount;
        }
    }

    @Override
    public int getAgility() {
        return agility;
    }

    @Override
    public void addAgility(int amount) {
        if (attributePoints >= amount) {
            agility += amount;
            attributePoints -= amount;
        }
    }

    @Override
    public int getIntelligence() {
        return intelligence;
    }

    @Override
    public void addIntelligence(int amount) {
        if (attributePoints >= amount) {
            intelligence += amount;
            attributePoints -= amount;
        }
    }

    /**
     * Raises intelligence without spending points. resetAttributes still counts these points in
     * its refund, so they come back as spendable points.
     */
    @Override
    public void addIntelligenceNoPoints(int amount) {
        intelligence += amount;
    }

    @Override
    public int getVitality() {
        return vitality;
    }

    @Override
    public void addVitality(int amount) {
        if (attributePoints >= amount) {
            vitality += amount;
            attributePoints -= amount;
        }
    }

    @Override
    public int getLuck() {
        return luck;
    }

    @Override
    public void addLuck(int amount) {
        if (attributePoints >= amount) {
            luck += amount;
            attributePoints -= amount;
        }
    }

    /**
     * Computed from config alone with the general vitality rate. It does not read the live
     * attribute, so class and passive modifiers are not included.
     */
    @Override
    public double getMaxHealth() {
        return RpgConfig.BASE_HEALTH + (vitality * RpgConfig.VITALITY_HP_PER_POINT);
    }

    /**
     * Reads the live MAX_MANA attribute, which includes every mana modifier applied by
     * refreshAttributes. Returns 100 when no player is attached.
     */
    @Override
    public double getMaxMana() {
        if (player != null) {
            return player.m_21133_(AttributeRegistry.MAX_MANA.get());
        }
        return 100;
    }

    /**
     * Mana itself is kept in the library's MagicData, not in this class. Returns 0 when there is
     * no player or no magic data.
     */
    @Override
    public double getCurrentMana() {
        if (player != null) {
            MagicData magicData = MagicData.getPlayerMagicData(player);
            if (magicData != null) {
                return magicData.getMana();
            }
        }
        return 0;
    }

    /**
     * Only a ServerPlayer has its mana changed; on any other player the call does nothing.
     */
    @Override
    public void setCurrentMana(double mana) {
        if (player instanceof ServerPlayer sp) {
            MagicData.getPlayerMagicData(sp).setMana((float) mana);
        }
    }

    @Override
    public void regenerateMana() {
        // Iron's Spells handles mana regen via AttributeRegistry.MANA_REGEN
    }

    @Override
    public double getManaRegen() {
        if (player != null) {
            return player.m_21133_(AttributeRegistry.MANA_REGEN.get());
        }
        return 1;
    }

    /**
     * A config-only figure using the general strength rate. The class rates and advanced bonuses
     * applied in refreshAttributes do not show up here.
     */
    @Override
    public double getAttackDamage() {
        return RpgConfig.BASE_ATTACK + (strength * RpgConfig.STRENGTH_ATTACK_PER_POINT);
    }

    @Override
    public double getDefense() {
        return RpgConfig.BASE_DEFENSE
                + (strength * RpgConfig.STRENGTH_ARMOR_PER_POINT)
                + (vitality * RpgConfig.VITALITY_ARMOR_PER_POINT);
    }

    @Override
    public double getMovementSpeedBonus() {
        return agility * RpgConfig.AGILITY_SPEED_PER_POINT;
    }

    @Override
    public double getSpellDamageBonus() {
        if (player != null) {
            return player.m_21133_(AttributeRegistry.SPELL_POWER.get());
        }
        return 1;
    }

    /**
     * Base crit comes from luck, at the archer rate when the base class is ARCHER. A chosen
     * Assassin adds agility on top. With 10 luck at 0.01 and 20 agility at 0.005, an Assassin gets
     * 0.1 + 0.1 = 0.2.
     */
    @Override
    public double getCritRate() {
        double perPoint = classType == ClassType.ARCHER
                ? RpgConfig.ARCHER_LUCK_CRIT_RATE_PER_POINT
                : RpgConfig.LUCK_CRIT_RATE_PER_POINT;
        double rate = luck * perPoint;
        if (isAdvancedClass() && advancedClassType == ClassType.ASSASSIN) {
            rate += agility * RpgConfig.ASSASSIN_AGILITY_CRIT_RATE_PER_POINT;
        }
        return rate;
    }

    @Override
    public double getCritDamageBonus() {
        return agility * RpgConfig.AGILITY_CRIT_DAMAGE_PER_POINT;
    }

    @Override
    public double getLootBonus() {
        return luck * RpgConfig.LUCK_LOOT_BONUS_PER_POINT;
    }

    @Override
    public double getRareDropBonus() {
        return luck * RpgConfig.LUCK_RARE_DROP_PER_POINT;
    }

    @Override
    public double getHealthRegen() {
        return vitality * RpgConfig.VITALITY_HEALTH_REGEN_PER_POINT;
    }

    @Override
    public double getBowDrawSpeed() {
        if (classType == ClassType.ARCHER) {
            return agility * RpgConfig.ARCHER_AGILITY_DRAW_SPEED_PER_POINT;
        }
        return 0;
    }

    /**
     * Only base-class archers get a bonus: 0.03 per level plus agility scaling, plus a further
     * agility term for a chosen Sniper or Hunter. At level 10 with 20 agility at 0.01 per point
     * and no advanced class, the bonus is 0.3 + 0.2 = 0.5.
     */
    @Override
    public double getProjectileDamageBonus() {
        if (classType == ClassType.ARCHER) {
            double bonus = level * 0.03;
            bonus += agility * RpgConfig.ARCHER_AGILITY_PROJECTILE_PER_POINT;
            if (isAdvancedClass()) {
                if (advancedClassType == ClassType.SNIPER) {
                    bonus += agility * RpgConfig.SNIPER_AGILITY_PROJECTILE_DAMAGE_PER_POINT;
                }
                if (advancedClassType == ClassType.HUNTER) {
                    bonus += agility * RpgConfig.HUNTER_AGILITY_PROJECTILE_DAMAGE_PER_POINT;
                }
            }
            return bonus;
        }
        return 0;
    }

    @Override
    public int getBasicPassiveDrawCount() { return basicPassiveDrawCount; }

    @Override
    public void setBasicPassiveDrawCount(int count) { this.basicPassiveDrawCount = count; }

    @Override
    public int getAdvancedPassiveDrawCount() { return advancedPassiveDrawCount; }

    @Override
    public void setAdvancedPassiveDrawCount(int count) { this.advancedPassiveDrawCount = count; }

    @Override
    public int getPendingPassiveSelection() { return pendingPassiveSelection; }

    @Override
    public void setPendingPassiveSelection(int pending) { this.pendingPassiveSelection = pending; }

    @Override
    public CompoundTag getPassiveExtras() { return passiveExtras; }

    /**
     * Expires time-based passive state in passiveExtras against the world time from m_46467_.
     * Stored timestamps are compared with now, while block_timer is a countdown lowered by one on
     * each call.
     */
    @Override
    public void tickPassives() {
        if (player == null) return;
        long now = player.m_9236_().m_46467_();
        // Combo Storm decay
        String comboStacksKey = "cs_stacks";
        String comboLastHitKey = "cs_last_hit";
        if (passiveExtras.m_128441_(comboLastHitKey)) {
            long lastHit = passiveExtras.m_128454_(comboLastHitKey);
            // A combo older than COMBO_STORM_TIMEOUT_TICKS loses its stack count and its timestamp
            // together, so the next hit starts fresh.
            if (now - lastHit > RpgConfig.COMBO_STORM_TIMEOUT_TICKS) {
                passiveExtras.m_128473_(comboStacksKey);
                passiveExtras.m_128473_(comboLastHitKey);
            }
        }

        // Block timer decay
        String blockKey = "block_timer";
        if (passiveExtras.m_128441_(blockKey)) {
            // A timer of 1 reaches 0 on this call, and its key is removed instead of being stored
            // as 0.
            int timer = passiveExtras.m_128451_(blockKey) - 1;
            if (timer <= 0) {
                passiveExtras.m_128473_(blockKey);
            } else {
                passiveExtras.m_128405_(blockKey, timer);
            }
        }

        // Revenge stack decay
        String revengeKey = "revenge_last_hit";
        if (passiveExtras.m_128441_(revengeKey)) {
            long lastHurt = passiveExtras.m_128454_(revengeKey);
            if (now - lastHurt > RpgConfig.REVENGE_DURATION_TICKS) {
                passiveExtras.m_128473_("revenge_stacks");
                passiveExtras.m_128473_(revengeKey);
            }
        }

        // Elemental Reaction decay
        if (selectedPassives.contains("elemental_reaction")) {
            // Checked only while the passive is selected. Stacks left over after unselecting stay
            // in the tag, though the modifier built from them is cleared on the next refresh.
            if (passiveExtras.m_128441_("er_last_cast")) {
                long lastCast = passiveExtras.m_128454_("er_last_cast");
                if (now - lastCast > RpgConfig.ELEMENTAL_REACTION_DURATION_TICKS) {
                    passiveExtras.m_128473_("er_stacks");
                    passiveExtras.m_128473_("er_last_cast");
                    // Syncing also refreshes attributes, which removes the spell power that the
                    // expired er_stacks had been granting.
                    syncToClient();
                }
            }
        }
    }

    /**
     * Effective class: a chosen legendary class wins over a chosen advanced class, which wins over
     * the base class. The random passive draws use the pools of this effective class.
     */
    @Override
    public ClassType getClassType() {
        if (legendaryClassType != null && legendaryClassChosen) return legendaryClassType;
        if (advancedClassType != null && advancedClassChosen) return advancedClassType;
        return classType;
    }

    /**
     * Tests the base class only, so an advanced or legendary player counts as having a class
     * through the base class.
     */
    @Override
    public boolean hasClass() {
        return classType != null && classType != ClassType.NORMAL;
    }

    @Override
    public void setClassType(ClassType type) {
        this.classType = type;
    }

    /**
     * Returns the player to NORMAL and clears every class tier and all passive state. Level,
     * experience, stats, skills and cooldowns are kept. Attributes are not refreshed here.
     */
    @Override
    public void resetClass() {
        this.classType = ClassType.NORMAL;
        this.advancedClassType = null;
        this.advancedClassChosen = false;
        this.pendingAdvancementSelection = 0;
        this.advancementCheckDone = false;
        this.legendaryClassType = null;
        this.legendaryClassChosen = false;
        this.pendingLegendarySelection = 0;
        this.legendaryCheckDone = false;
        this.lastPassiveDrawLevel = 0;
        this.learnedPassives.clear();
        this.selectedPassives.clear();
        this.passiveExtras = new CompoundTag();
        this.basicPassiveDrawCount = 0;
        this.advancedPassiveDrawCount = 0;
        this.pendingPassiveSelection = 0;
    }

    @Override
    public boolean isAdvancedClass() {
        return advancedClassType != null && advancedClassChosen;
    }

    @Override
    public boolean isDeified() {
        return isDeified;
    }

    /**
     * Deifying raises a lower level to DEIFICATION_REQUIRED_LEVEL and drops current experience; a
     * higher level is kept. Undeifying changes only the flag, so a level above MAX_LEVEL stays
     * until setLevel caps it.
     */
    @Override
    public void setDeified(boolean deified) {
        this.isDeified = deified;
        if (deified && level < RpgConfig.DEIFICATION_REQUIRED_LEVEL) {
            this.level = RpgConfig.DEIFICATION_REQUIRED_LEVEL;
            this.exp = 0;
        }
    }

    @Override
    public ClassType getAdvancedClassType() {
        return advancedClassType;
    }

    /**
     * Marks the advanced class as chosen even when the type is null. With null, isAdvancedClass
     * still reports false, because it checks the type as well.
     */
    @Override
    public void setAdvancedClassType(ClassType type) {
        this.advancedClassType = type;
        this.advancedClassChosen = true;
    }

    @Override
    public boolean isAdvancedClassChosen() {
        return advancedClassChosen;
    }

    @Override
    public void setAdvancedClassChosen(boolean chosen) {
        this.advancedClassChosen = chosen;
    }

    @Override
    public int getPendingAdvancementSelection() {
        return pendingAdvancementSelection;
    }

    @Override
    public void setPendingAdvancementSelection(int pending) {
        this.pendingAdvancementSelection = pending;
    }

    @Override
    public ClassType getLegendaryClassType() {
        return legendaryClassType;
    }

    @Override
    public void setLegendaryClassType(ClassType type) {
        this.legendaryClassType = type;
        this.legendaryClassChosen = true;
    }

    @Override
    public boolean isLegendaryClassChosen() {
        return legendaryClassChosen;
    }

    @Override
    public void setLegendaryClassChosen(boolean chosen) {
        this.legendaryClassChosen = chosen;
    }

    @Override
    public int getPendingLegendarySelection() {
        return pendingLegendarySelection;
    }

    @Override
    public void setPendingLegendarySelection(int pending) {
        this.pendingLegendarySelection = pending;
    }

    /**
     * Refunds every spent stat point into attributePoints: 5 strength and 3 luck add 8 points.
     * Attributes are not refreshed here.
     */
    @Override
    public void resetAttributes() {
        int refund = strength + agility + intelligence + vitality + luck;
        strength = 0;
        agility = 0;
        intelligence = 0;
        vitality = 0;
        luck = 0;
        attributePoints += refund;
    }

    /**
     * Clears passive state and the advanced and legendary tiers. Unlike resetClass it keeps the
     * base class, so the advancement prompt can be raised again at ADVANCEMENT_LEVEL.
     */
    @Override
    public void resetPassives() {
        this.learnedPassives.clear();
        this.selectedPassives.clear();
        this.lastPassiveDrawLevel = 0;
        this.passiveExtras = new CompoundTag();
        this.basicPassiveDrawCount = 0;
        this.advancedPassiveDrawCount = 0;
        this.pendingPassiveSelection = 0;
        this.advancedClassChosen = false;
        this.advancedClassType = null;
        this.pendingAdvancementSelection = 0;
        this.advancementCheckDone = false;
        this.legendaryClassType = null;
        this.legendaryClassChosen = false;
        this.pendingLegendarySelection = 0;
        this.legendaryCheckDone = false;
    }

    /**
     * Returns the live set, so changes a caller makes affect this data directly. The selected
     * lists, by contrast, are returned as unmodifiable views.
     */
    @Override
    public Set<String> getLearnedSkills() {
        return learnedSkills;
    }

    @Override
    public void learnSkill(String skillId) {
        learnedSkills.add(skillId);
    }

    @Override
    public boolean isSkillLearned(String skillId) {
        return learnedSkills.contains(skillId);
    }

    @Override
    public Set<String> getLearnedPassives() {
        return learnedPassives;
    }

    @Override
    public void learnPassive(String passiveId) {
        learnedPassives.add(passiveId);
    }

    @Override
    public boolean isPassiveLearned(String passiveId) {
        return learnedPassives.contains(passiveId);
    }

    @Override
    public List<String> getSelectedSkills() {
        return Collections.unmodifiableList(selectedSkills);
    }

    /**
     * Rejected when all slots are full, when the skill is not learned, or when it is already
     * selected. Only if all three checks pass is it appended as the next slot.
     */
    @Override
    public boolean selectSkill(String skillId) {
        if (selectedSkills.size() >= RpgConfig.SKILL_SLOTS) return false;
        if (!learnedSkills.contains(skillId)) return false;
        if (selectedSkills.contains(skillId)) return false;
        return selectedSkills.add(skillId);
    }

    @Override
    public void unselectSkill(String skillId) {
        selectedSkills.remove(skillId);
    }

    @Override
    public List<String> getSelectedPassives() {
        return Collections.unmodifiableList(selectedPassives);
    }

    @Override
    public boolean selectPassive(String passiveId) {
        if (selectedPassives.size() >= RpgConfig.PASSIVE_SLOTS) return false;
        if (!learnedPassives.contains(passiveId)) return false;
        if (selectedPassives.contains(passiveId)) return false;
        return selectedPassives.add(passiveId);
    }

    @Override
    public void unselectPassive(String passiveId) {
        selectedPassives.remove(passiveId);
    }

    @Override
    public int getSkillCooldown(String skillId) {
        return skillCooldowns.getOrDefault(skillId, 0);
    }

    /**
     * A value of zero or below removes the entry, so the map only holds active cooldowns.
     */
    @Override
    public void setSkillCooldown(String skillId, int ticks) {
        if (ticks <= 0) {
            skillCooldowns.remove(skillId);
        } else {
            skillCooldowns.put(skillId, ticks);
        }
    }

    @Override
    public boolean isSkillReady(String skillId) {
        return skillCooldowns.getOrDefault(skillId, 0) <= 0;
    }

    @Override
    public int getPassiveCooldown(String passiveId) {
        return passiveCooldowns.getOrDefault(passiveId, 0);
    }

    @Override
    public void setPassiveCooldown(String passiveId, int ticks) {
        if (ticks <= 0) {
            passiveCooldowns.remove(passiveId);
        } else {
            passiveCooldowns.put(passiveId, ticks);
        }
    }

    @Override
    public boolean isPassiveReady(String passiveId) {
        return passiveCooldowns.getOrDefault(passiveId, 0) <= 0;
    }

    /**
     * One call lowers every cooldown by one and drops those that reach 0, then runs health
     * regeneration and passive expiry. Calling it once per tick therefore drives all three.
     */
    @Override
    public void tickCooldowns() {
        skillCooldowns.replaceAll((k, v) -> Math.max(0, v - 1));
        passiveCooldowns.replaceAll((k, v) -> Math.max(0, v - 1));
        skillCooldowns.values().removeIf(v -> v <= 0);
        passiveCooldowns.values().removeIf(v -> v <= 0);
        regenerateHealth();
        tickPassives();
    }

    /**
     * Runs from each call to tickCooldowns. Per-second rates are divided by 20, so a regeneration
     * of 2 per second heals 0.1 per call.
     */
    private void regenerateHealth() {
        if (player == null) return;
        boolean hasDemonHeart = DemonHeartItem.isHoldingOrAccessory(player);
        boolean hasGodhead = GodheadItem.isHoldingOrAccessory(player);
        // When DemonHeartItem.isHoldingOrAccessory is true and GodheadItem.isHoldingOrAccessory is
        // false, both normal regeneration and the deified heal are skipped.
        if (hasDemonHeart && !hasGodhead) return;

        double regen = getHealthRegen() / 20.0;
        if (regen > 0 && player.m_21223_() < player.m_21233_()) {
            player.m_5634_((float) regen);
        }
        // 封神神力：受伤后 2 秒内持续回复生命
        if (isDeified) {
            long now = player.m_9236_().m_46467_();
            // Within 40 ticks of the last markHurt, a deified player below max health gets
            // DIVINITY_HEAL_PER_SECOND / 20 per call, on top of normal regeneration.
            if (now - lastHurtTick <= 40 && player.m_21223_() < player.m_21233_()) {
                player.m_5634_((float) (RpgConfig.DIVINITY_HEAL_PER_SECOND / 20.0));
            }
        }
    }

    /**
     * Called when the player takes hurt to update last-hurt timestamp.
     */
    public void markHurt() {
        // Only deified players record the time. Without a player, the timestamp is set to 0.
        if (isDeified) {
            this.lastHurtTick = player != null ? player.m_9236_().m_46467_() : 0;
        }
    }

    /**
     * String collections are stored as comma-joined strings, so an id containing a comma would be
     * split apart when read back. Cooldowns, lastHurtTick and the player reference are not
     * written, so they do not survive a save and load.
     */
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_(TAG_LEVEL, level);
        tag.m_128405_(TAG_EXP, exp);
        tag.m_128405_(TAG_ATTR_POINTS, attributePoints);
        tag.m_128405_(TAG_STRENGTH, strength);
        tag.m_128405_(TAG_AGILITY, agility);
        tag.m_128405_(TAG_INTELLIGENCE, intelligence);
        tag.m_128405_(TAG_VITALITY, vitality);
        tag.m_128405_(TAG_LUCK, luck);
        // Stored by enum name, which deserializeNBT reads back with valueOf.
        tag.m_128359_(TAG_CLASS, classType.name());
        tag.m_128359_(TAG_LEARNED_SKILLS, String.join(",", learnedSkills));
        tag.m_128359_(TAG_LEARNED_PASSIVES, String.join(",", learnedPassives));
        tag.m_128359_(TAG_SELECTED_SKILLS, String.join(",", selectedSkills));
        tag.m_128359_(TAG_SELECTED_PASSIVES, String.join(",", selectedPassives));
        tag.m_128405_(TAG_LAST_PASSIVE_DRAW, lastPassiveDrawLevel);
        tag.m_128365_(TAG_PASSIVE_EXTRAS, passiveExtras.m_6426_());
        tag.m_128405_(TAG_BASIC_PASSIVE_DRAW, basicPassiveDrawCount);
        tag.m_128405_(TAG_ADVANCED_PASSIVE_DRAW, advancedPassiveDrawCount);
        tag.m_128405_(TAG_PENDING_SELECTION, pendingPassiveSelection);
        // The optional classes are written only when set. A missing key is read back as null.
        if (advancedClassType != null) {
            tag.m_128359_(TAG_ADVANCED_CLASS, advancedClassType.name());
        }
        tag.m_128379_(TAG_ADVANCED_CLASS_CHOSEN, advancedClassChosen);
        tag.m_128405_(TAG_PENDING_ADVANCEMENT, pendingAdvancementSelection);
        tag.m_128379_(TAG_ADVANCEMENT_CHECK, advancementCheckDone);
        tag.m_128379_(TAG_IS_DEIFIED, isDeified);
        if (legendaryClassType != null) {
            tag.m_128359_(TAG_LEGENDARY_CLASS, legendaryClassType.name());
        }
        tag.m_128379_(TAG_LEGENDARY_CLASS_CHOSEN, legendaryClassChosen);
        tag.m_128405_(TAG_PENDING_LEGENDARY, pendingLegendarySelection);
        tag.m_128379_(TAG_LEGENDARY_CHECK, legendaryCheckDone);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // Fields are read back under the same keys. Only level gets a correction, raised to at
        // least 1; the other numbers are taken as stored.
        this.level = tag.m_128451_(TAG_LEVEL);
        // Ensure at least level 1
        if (this.level <= 0) this.level = 1;
        this.exp = tag.m_128451_(TAG_EXP);
        this.attributePoints = tag.m_128451_(TAG_ATTR_POINTS);
        this.strength = tag.m_128451_(TAG_STRENGTH);
        this.agility = tag.m_128451_(TAG_AGILITY);
        this.intelligence = tag.m_128451_(TAG_INTELLIGENCE);
        this.vitality = tag.m_128451_(TAG_VITALITY);
        this.luck = tag.m_128451_(TAG_LUCK);

        if (tag.m_128441_(TAG_CLASS)) {
            // valueOf throws IllegalArgumentException for a name with no matching constant, so
            // renaming a ClassType constant breaks loading any tag that uses the old name.
            this.classType = ClassType.valueOf(tag.m_128461_(TAG_CLASS));
        } else {
            this.classType = ClassType.NORMAL;
        }

        // parseSet and parseList clear their targets first, so the final collection fields keep
        // the same objects and only their contents are replaced.
        parseSet(tag.m_128461_(TAG_LEARNED_SKILLS), learnedSkills);
        parseSet(tag.m_128461_(TAG_LEARNED_PASSIVES), learnedPassives);
        parseList(tag.m_128461_(TAG_SELECTED_SKILLS), selectedSkills);
        parseList(tag.m_128461_(TAG_SELECTED_PASSIVES), selectedPassives);
        this.lastPassiveDrawLevel = tag.m_128451_(TAG_LAST_PASSIVE_DRAW);
        // Without this key, the current passiveExtras object is kept rather than replaced with an
        // empty one.
        if (tag.m_128441_(TAG_PASSIVE_EXTRAS)) {
            this.passiveExtras = tag.m_128469_(TAG_PASSIVE_EXTRAS);
        }
        this.basicPassiveDrawCount = tag.m_128451_(TAG_BASIC_PASSIVE_DRAW);
        // Backward compat: convert old boolean flags to draw counts
        if (this.basicPassiveDrawCount == 0 && tag.m_128441_("BasicPassiveChosen")) {
            this.basicPassiveDrawCount = tag.m_128471_("BasicPassiveChosen") ? 1 : 0;
        }
        this.advancedPassiveDrawCount = tag.m_128451_(TAG_ADVANCED_PASSIVE_DRAW);
        if (this.advancedPassiveDrawCount == 0 && tag.m_128441_("AdvancedPassiveChosen")) {
            this.advancedPassiveDrawCount = tag.m_128471_("AdvancedPassiveChosen") ? 1 : 0;
        }
        this.pendingPassiveSelection = tag.m_128451_(TAG_PENDING_SELECTION);
        if (tag.m_128441_(TAG_ADVANCED_CLASS)) {
            this.advancedClassType = ClassType.valueOf(tag.m_128461_(TAG_ADVANCED_CLASS));
        } else {
            this.advancedClassType = null;
        }
        // Nothing is refreshed after loading. refreshAttributes or syncToClient must run
        // afterwards for the modifiers to match the loaded values.
        this.advancedClassChosen = tag.m_128471_(TAG_ADVANCED_CLASS_CHOSEN);
        this.pendingAdvancementSelection = tag.m_128451_(TAG_PENDING_ADVANCEMENT);
        this.advancementCheckDone = tag.m_128471_(TAG_ADVANCEMENT_CHECK);
        this.isDeified = tag.m_128471_(TAG_IS_DEIFIED);
        if (tag.m_128441_(TAG_LEGENDARY_CLASS)) {
            this.legendaryClassType = ClassType.valueOf(tag.m_128461_(TAG_LEGENDARY_CLASS));
        } else {
            this.legendaryClassType = null;
        }
        this.legendaryClassChosen = tag.m_128471_(TAG_LEGENDARY_CLASS_CHOSEN);
        this.pendingLegendarySelection = tag.m_128451_(TAG_PENDING_LEGENDARY);
        this.legendaryCheckDone = tag.m_128471_(TAG_LEGENDARY_CHECK);
    }

    /**
     * Splits on commas. String.split drops trailing empty pieces, but an empty piece between two
     * commas is added as an empty id, which parseList would skip.
     */
    private void parseSet(String s, Set<String> target) {
        target.clear();
        if (s == null || s.isEmpty()) return;
        String[] parts = s.split(",");
        Collections.addAll(target, parts);
    }

    /**
     * Keeps slot order and skips empty pieces, so "a,,b" gives [a, b].
     */
    private void parseList(String s, List<String> target) {
        target.clear();
        if (s == null || s.isEmpty()) return;
        String[] parts = s.split(",");
        for (String part : parts) {
            if (!part.isEmpty()) target.add(part);
        }
    }

    /**
     * Does nothing unless the player is a ServerPlayer. It refreshes attributes, lets
     * drawPassiveOnLevelUp handle any waiting threshold, and only then serializes, so the packet
     * carries the updated pending flags and counts.
     */
    @Override
    public void syncToClient() {
        if (player instanceof ServerPlayer sp) {
            // 先应用属性再同步，确保客户端获得的是最终值
            refreshAttributes();
            drawPassiveOnLevelUp();
            ModMessages.sendToPlayer(new SyncRpgDataPacket(this.serializeNBT()), sp);
        }
    }
}
