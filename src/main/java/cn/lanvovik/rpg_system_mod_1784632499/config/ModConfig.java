/*
 * Defines the mod's common configuration as a Forge config spec and copies the loaded values into
 * the plain static fields of RpgConfig. The static initializer walks one ForgeConfigSpec.Builder
 * through nested TOML tables, defining each value with a default and an allowed range, and ends by
 * building COMMON_SPEC from everything defined before it. load() then calls get() on the handles
 * and writes each result into the RpgConfig field of the same name, so game code reads ordinary
 * numbers rather than config handles. It also rebuilds the mob experience bonus table from a list
 * of strings. The builder's push and pop calls must stay balanced, and load must run only once the
 * spec holds values read from a file.
 */
package cn.lanvovik.rpg_system_mod_1784632499.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds only static members: the handles are created once, when the class is first initialized,
 * and load() is the single method. Each handle is a typed view into COMMON_SPEC and is assigned in
 * the static block; declaration order here has no effect on the file layout, which follows the
 * order of the define calls. Because every handle is static final, any new handle declared here
 * must also be assigned exactly once in the static block or the class will not compile.
 */
public class ModConfig {

    // ==================== 等级系统 ====================
    public static final ForgeConfigSpec.IntValue MAX_LEVEL;
    /**
     * Defaults to 150 against MAX_LEVEL's 100, and both accept 1 to 10000. Each bound is checked
     * on its own, so nothing in the spec stops a config from setting the deified cap below the
     * normal cap.
     */
    public static final ForgeConfigSpec.IntValue DEIFIED_MAX_LEVEL;
    /**
     * Its default of 100 matches MAX_LEVEL's default, but the two are separate keys; changing one
     * does not move the other.
     */
    public static final ForgeConfigSpec.IntValue DEIFICATION_REQUIRED_LEVEL;
    /**
     * Zero is allowed by the 0 to 100 range, so a server can turn the per-level grant off. At
     * defaults the normal value is 3 and the deified value on the next line is 10.
     */
    public static final ForgeConfigSpec.IntValue POINTS_PER_LEVEL;
    public static final ForgeConfigSpec.IntValue DEIFIED_POINTS_PER_LEVEL;
    /**
     * Its lower bound is 0.1 rather than 0, so the loaded multiplier can never be zero or
     * negative. The default of 1.2 is read as a plain double by load().
     */
    public static final ForgeConfigSpec.DoubleValue DEIFIED_EXP_MULTIPLIER;
    /**
     * Bounded to 0.0 through 1.0, a fraction, unlike most double settings in this class, which
     * allow values up to 100 or more.
     */
    public static final ForgeConfigSpec.DoubleValue DEIFIED_DAMAGE_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue DIVINITY_HEAL_PER_SECOND;
    /**
     * These three base values are declared with the leveling group but are defined in the
     * attributes table, so their TOML keys sit next to the per-point stat settings. BASE_HEALTH
     * has a minimum of 1.0, while attack and defense may be 0.0.
     */
    public static final ForgeConfigSpec.DoubleValue BASE_HEALTH;
    public static final ForgeConfigSpec.DoubleValue BASE_ATTACK;
    public static final ForgeConfigSpec.DoubleValue BASE_DEFENSE;

    // 生物经验加成
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MOB_XP_BONUSES;

    // ==================== 通用 ====================
    public static final ForgeConfigSpec.IntValue PASSIVE_SLOTS;
    /**
     * Both passive counts default to 10 within 1 to 100 and live in their own small passive table,
     * which is defined after the exp table in the static block.
     */
    public static final ForgeConfigSpec.IntValue MAX_PASSIVES;

    // 经验公式
    public static final ForgeConfigSpec.IntValue EXP_PER_LEVEL_BASE;
    /**
     * The experience settings are defined in the exp table. EXP_LEVEL_POWER is limited to 0.1
     * through 10.0 with a default of 2.0, and EXP_PER_LEVEL_BASE to 1 through 100000 with a
     * default of 100, so neither can reach zero.
     */
    public static final ForgeConfigSpec.DoubleValue EXP_LEVEL_POWER;
    public static final ForgeConfigSpec.DoubleValue EXP_PER_MAX_HEALTH;
    public static final ForgeConfigSpec.DoubleValue EXP_MULTIPLIER;

    // 通用属性加成
    public static final ForgeConfigSpec.DoubleValue STRENGTH_ATTACK_PER_POINT;
    /**
     * The general per-point stat handles mix types: most are DoubleValue, while
     * VITALITY_HP_PER_POINT and INTELLIGENCE_MANA_PER_POINT are IntValue, and load() assigns them
     * through Integer unboxing.
     */
    public static final ForgeConfigSpec.DoubleValue STRENGTH_ARMOR_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue STRENGTH_KNOCKBACK_PER_POINT;
    /**
     * An IntValue, so vitality health is granted in whole units per point; the default is 2 and
     * the range 0 to 10000.
     */
    public static final ForgeConfigSpec.IntValue VITALITY_HP_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue VITALITY_HEALTH_REGEN_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue VITALITY_ARMOR_PER_POINT;
    public static final ForgeConfigSpec.IntValue INTELLIGENCE_MANA_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue INTELLIGENCE_MANA_REGEN_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue INTELLIGENCE_SPELL_POWER_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue AGILITY_SPEED_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue AGILITY_JUMP_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue AGILITY_CRIT_DAMAGE_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue LUCK_LOOT_BONUS_PER_POINT;
    /**
     * Capped at 1.0, while the crit damage and loot values around it accept up to 10.0 or 100.0;
     * the bounds are checked per key and are not shared.
     */
    public static final ForgeConfigSpec.DoubleValue LUCK_CRIT_RATE_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue LUCK_RARE_DROP_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue BASE_CRIT_MULTIPLIER;

    // ==================== 基础职业 ====================
    public static final ForgeConfigSpec.DoubleValue WARRIOR_STRENGTH_ATTACK_PER_POINT;
    /**
     * The class-specific handles repeat some general stats with their own values, for example 3
     * health per vitality point here against 2 in the general table, and 15 mana per intelligence
     * point against 10.
     */
    public static final ForgeConfigSpec.IntValue WARRIOR_VITALITY_HP_PER_POINT;
    public static final ForgeConfigSpec.IntValue MAGE_INTELLIGENCE_MANA_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue MAGE_INTELLIGENCE_COOLDOWN_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue ARCHER_AGILITY_DRAW_SPEED_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue ARCHER_LUCK_CRIT_RATE_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue ARCHER_AGILITY_PROJECTILE_PER_POINT;

    // ==================== 被动 - 基础近战 ====================
    public static final ForgeConfigSpec.IntValue COMBO_STORM_TIMEOUT_TICKS;
    /**
     * The combo stack cap defaults to 50 with a minimum of 1, and the per-stack bonus defaults to
     * 0.02. At those defaults the largest stacked product is 50 × 0.02 = 1.0.
     */
    public static final ForgeConfigSpec.IntValue COMBO_STORM_MAX_STACKS;
    public static final ForgeConfigSpec.DoubleValue COMBO_STORM_DAMAGE_PER_STACK;
    /**
     * Block reduction is held to 0.0 through 1.0, while the reflection value next to it may go up
     * to 100.0, so the reflected share is not tied to the blocked share.
     */
    public static final ForgeConfigSpec.DoubleValue BLOCK_DAMAGE_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue BLOCK_DAMAGE_REFLECTION;
    public static final ForgeConfigSpec.DoubleValue REVENGE_DAMAGE_BONUS;
    public static final ForgeConfigSpec.IntValue REVENGE_MAX_STACKS;
    public static final ForgeConfigSpec.IntValue REVENGE_DURATION_TICKS;

    // ==================== 被动 - 基础魔法 ====================
    public static final ForgeConfigSpec.DoubleValue INSTANT_CAST_CAST_TIME_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue UNLIMITED_POWER_COOLDOWN_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue MOON_REFLECTION_DAMAGE_TO_MANA;
    public static final ForgeConfigSpec.DoubleValue MOON_REFLECTION_DAMAGE_PENALTY;

    // ==================== 被动 - 基础射击 ====================
    public static final ForgeConfigSpec.IntValue SNIPE_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.DoubleValue SNIPE_CRIT_DAMAGE_BONUS;
    public static final ForgeConfigSpec.IntValue QUICK_DRAW_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue QUICK_DRAW_SPELL_LEVEL;
    public static final ForgeConfigSpec.IntValue ONE_SHOT_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue ONE_SHOT_SPELL_LEVEL;

    /**
     * Declared next to the archer handles but defined inside the leveling table, so these two keys
     * appear in the file under leveling; both accept 1 to 150, with defaults 25 and 60.
     */
    public static final ForgeConfigSpec.IntValue ADVANCEMENT_LEVEL;
    public static final ForgeConfigSpec.IntValue LEGENDARY_LEVEL;

    // ==================== 被动: 进阶战士 ====================
    public static final ForgeConfigSpec.DoubleValue FLAME_BLADE_BURNING_BONUS;
    public static final ForgeConfigSpec.IntValue FLAME_BLADE_BURN_TICKS;
    /**
     * Trigger chances in this class are bounded to 0.0 through 1.0, while spell levels use whole
     * numbers from 1 to 100.
     */
    public static final ForgeConfigSpec.DoubleValue FLAME_BLADE_TRIGGER_CHANCE;
    public static final ForgeConfigSpec.IntValue FLAME_BLADE_SPELL_LEVEL;
    public static final ForgeConfigSpec.IntValue ICE_BLADE_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue ICE_BLADE_SLOWNESS_TICKS;
    public static final ForgeConfigSpec.DoubleValue ICE_BLADE_DAMAGE_MULTIPLIER;
    /**
     * The periodic interval has a minimum of 1, so the loaded value is always a positive count;
     * its default is 10.
     */
    public static final ForgeConfigSpec.IntValue ICE_BLADE_PERIODIC_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue ICE_BLADE_TRIGGER_CHANCE;
    public static final ForgeConfigSpec.IntValue ICE_BLADE_SPELL_LEVEL;
    public static final ForgeConfigSpec.DoubleValue LIGHTNING_SWORD_TRIGGER_CHANCE;
    public static final ForgeConfigSpec.IntValue LIGHTNING_SWORD_SPELL_LEVEL;
    public static final ForgeConfigSpec.DoubleValue LIGHTNING_SWORD_DAMAGE_PER_STACK;
    public static final ForgeConfigSpec.IntValue LIGHTNING_SWORD_MAX_STACKS;

    // ==================== 被动: 进阶射手 ====================
    public static final ForgeConfigSpec.IntValue AUTO_TURRET_FIRE_INTERVAL;
    public static final ForgeConfigSpec.IntValue AUTO_TURRET_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue LIGHTNING_STRIKE_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue LIGHTNING_STRIKE_SPELL_LEVEL;
    public static final ForgeConfigSpec.DoubleValue LIGHTNING_STRIKE_MAGIC_DAMAGE_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue LIGHTNING_STRIKE_DURATION_TICKS;
    /**
     * Declared with the advanced archer group and defined in archer_advanced, but load() copies it
     * among the advanced mage values; only the copying order differs.
     */
    public static final ForgeConfigSpec.DoubleValue MULTI_SHOT_SECOND_HIT_MULTIPLIER;

    // ==================== 被动: 进阶魔法 ====================
    public static final ForgeConfigSpec.DoubleValue ELEMENTAL_REACTION_SPELL_POWER_PER_STACK;
    public static final ForgeConfigSpec.IntValue ELEMENTAL_REACTION_MAX_STACKS;
    public static final ForgeConfigSpec.IntValue ELEMENTAL_REACTION_DURATION_TICKS;
    /**
     * EXPERTISE_SPELLS_PER_INT has a minimum of 1 and EXPERTISE_MAX_INT_GAIN defaults to 100, so
     * at defaults the two settings relate 10 and 100 as separate keys.
     */
    public static final ForgeConfigSpec.IntValue EXPERTISE_SPELLS_PER_INT;
    public static final ForgeConfigSpec.IntValue EXPERTISE_MAX_INT_GAIN;
    public static final ForgeConfigSpec.DoubleValue UNLIMITED_POWER_MASTER_COOLDOWN_REDUCTION;
    public static final ForgeConfigSpec.IntValue UNLIMITED_POWER_MASTER_MAX_MANA_BONUS;
    public static final ForgeConfigSpec.DoubleValue UNLIMITED_POWER_MASTER_CAST_TIME_REDUCTION;

    // ==================== 被动: 血剑 ====================
    public static final ForgeConfigSpec.DoubleValue BLOOD_SWORD_ATTACK_SPEED_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue BLOOD_SWORD_STRENGTH_ATTACK_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue BLOOD_SLASH_STRIKE_TRIGGER_CHANCE;
    public static final ForgeConfigSpec.IntValue BLOOD_SLASH_STRIKE_SPELL_LEVEL;
    public static final ForgeConfigSpec.IntValue BLOOD_HIDE_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue BLOOD_HIDE_SPELL_LEVEL;
    public static final ForgeConfigSpec.DoubleValue BLOOD_HIDE_CRIT_RATE_BONUS;
    public static final ForgeConfigSpec.IntValue BLOOD_HIDE_CRIT_DURATION_TICKS;
    /**
     * This cooldown's upper bound is 100000 instead of the 10000 used by most tick settings,
     * leaving room for its default of 2400.
     */
    public static final ForgeConfigSpec.IntValue BLOOD_REVENGE_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.DoubleValue BLOOD_REVENGE_ATTACK_BONUS;
    public static final ForgeConfigSpec.DoubleValue BLOOD_REVENGE_CRIT_RATE_BONUS;
    public static final ForgeConfigSpec.IntValue BLOOD_REVENGE_BUFF_DURATION_TICKS;
    public static final ForgeConfigSpec.DoubleValue BLOOD_REVENGE_HEAL_AMOUNT;

    // ==================== 被动: 圣剑 ====================
    public static final ForgeConfigSpec.IntValue PALADIN_VITALITY_HP_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue PALADIN_KNOCKBACK_PER_POINT;
    public static final ForgeConfigSpec.IntValue JUDGMENT_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue JUDGMENT_SPELL_LEVEL;
    public static final ForgeConfigSpec.DoubleValue JUDGMENT_DAMAGE_BONUS;
    public static final ForgeConfigSpec.IntValue JUDGMENT_DAMAGE_DURATION_TICKS;
    public static final ForgeConfigSpec.IntValue GUARDIAN_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue GUARDIAN_SPELL_LEVEL;
    /**
     * Accepts up to 100000 with a default of 1200, the same wider bound used for the other long
     * cooldowns.
     */
    public static final ForgeConfigSpec.IntValue UNDYING_COOLDOWN_TICKS;

    // ==================== 被动: 魔法剑士 ====================
    public static final ForgeConfigSpec.IntValue MAGIC_SWORDSMAN_STRENGTH_MANA_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue MAGIC_SWORDSMAN_STRENGTH_SPELL_POWER_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue MAGIC_SWORDSMAN_INTELLIGENCE_ATTACK_PER_POINT;
    public static final ForgeConfigSpec.IntValue MAGIC_BLADE_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue MAGIC_BLADE_SPELL_LEVEL;
    public static final ForgeConfigSpec.IntValue MAGIC_BIND_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue MAGIC_BIND_SPELL_LEVEL;
    public static final ForgeConfigSpec.DoubleValue TEN_THOUSAND_SWORDS_TRIGGER_CHANCE;
    public static final ForgeConfigSpec.IntValue TEN_THOUSAND_SWORDS_SPELL_LEVEL;
    public static final ForgeConfigSpec.IntValue TEN_THOUSAND_SWORDS_COOLDOWN_TICKS;
    /**
     * The per-summon damage defaults to 0.15, so a count of four summons multiplied by it gives
     * 0.6.
     */
    public static final ForgeConfigSpec.DoubleValue TEN_THOUSAND_SWORDS_DAMAGE_PER_SUMMON;

    // ==================== 被动: 大法师 ====================
    public static final ForgeConfigSpec.DoubleValue ARCHMAGE_INTELLIGENCE_SPELL_POWER_PER_POINT;
    public static final ForgeConfigSpec.IntValue OVERLOAD_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue OVERLOAD_DURATION_TICKS;
    public static final ForgeConfigSpec.IntValue OVERLOAD_EFFECT_LEVEL;
    public static final ForgeConfigSpec.DoubleValue ELEMENTAL_BURST_TRIGGER_CHANCE;
    /**
     * The three element levels and three element cooldowns are separate keys: levels default to 5,
     * 6 and 5, cooldowns to 100, 60 and 40, all checked independently.
     */
    public static final ForgeConfigSpec.IntValue ELEMENTAL_BURST_FIRE_LEVEL;
    public static final ForgeConfigSpec.IntValue ELEMENTAL_BURST_LIGHTNING_LEVEL;
    public static final ForgeConfigSpec.IntValue ELEMENTAL_BURST_ICE_LEVEL;
    public static final ForgeConfigSpec.IntValue ELEMENTAL_BURST_FIRE_CD;
    public static final ForgeConfigSpec.IntValue ELEMENTAL_BURST_LIGHTNING_CD;
    public static final ForgeConfigSpec.IntValue ELEMENTAL_BURST_ICE_CD;
    /**
     * Both arcane mind reductions default to 10000.0 within 0.0 to 100000.0, the same shape as the
     * instant cast reduction.
     */
    public static final ForgeConfigSpec.DoubleValue ARCANE_MIND_COOLDOWN_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue ARCANE_MIND_CAST_TIME_REDUCTION;

    // ==================== 被动: 术士 ====================
    public static final ForgeConfigSpec.DoubleValue WARLOCK_INTELLIGENCE_BLOOD_SPELL_POWER_PER_POINT;
    public static final ForgeConfigSpec.IntValue VOID_POWER_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue VOID_POWER_SPELL_LEVEL;
    /**
     * The two void gaze values are separate doubles, 1.5 and 0.5 at defaults, both bounded to 0.0
     * through 100.0.
     */
    public static final ForgeConfigSpec.DoubleValue VOID_GAZE_BLOOD_SPELL_POWER;
    public static final ForgeConfigSpec.DoubleValue VOID_GAZE_SPELL_POWER;
    public static final ForgeConfigSpec.IntValue VOID_WALK_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue VOID_WALK_DURATION_TICKS;

    // ==================== 被动: 召唤师 ====================
    public static final ForgeConfigSpec.IntValue SUMMONER_VITALITY_MANA_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue SUMMONER_VITALITY_SPELL_POWER_PER_POINT;
    /**
     * Unlike the other summoner per-point handles, this health-per-intelligence value is a double,
     * so fractional amounts such as 1.5 are accepted.
     */
    public static final ForgeConfigSpec.DoubleValue SUMMONER_INTELLIGENCE_HP_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue FIGHT_TOGETHER_TRIGGER_CHANCE;
    public static final ForgeConfigSpec.IntValue FIGHT_TOGETHER_SPELL_LEVEL;
    public static final ForgeConfigSpec.DoubleValue FIGHT_TOGETHER_SUMMON_DAMAGE_BONUS;
    public static final ForgeConfigSpec.IntValue FIGHT_TOGETHER_BUFF_DURATION;
    public static final ForgeConfigSpec.DoubleValue ALL_FOR_ONE_DAMAGE_PER_SUMMON;
    public static final ForgeConfigSpec.DoubleValue ALL_FOR_ONE_SPELL_POWER_PER_SUMMON;
    public static final ForgeConfigSpec.IntValue SACRIFICE_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue SACRIFICE_SPELL_LEVEL;

    // ==================== 被动: 刺客 ====================
    public static final ForgeConfigSpec.DoubleValue ASSASSIN_AGILITY_ATTACK_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue ASSASSIN_AGILITY_CRIT_RATE_PER_POINT;
    /**
     * The glass cannon values differ in bounds: projectile damage, crit rate and crit damage
     * accept up to 100.0, while the max health reduction is limited to 0.0 through 1.0.
     */
    public static final ForgeConfigSpec.DoubleValue GLASS_CANNON_PROJECTILE_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue GLASS_CANNON_CRIT_RATE;
    public static final ForgeConfigSpec.DoubleValue GLASS_CANNON_CRIT_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue GLASS_CANNON_MAX_HP_REDUCTION;
    public static final ForgeConfigSpec.IntValue BACKSTAB_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.DoubleValue BACKSTAB_CRIT_RATE_BONUS;
    public static final ForgeConfigSpec.DoubleValue DESPERATE_HEAL_AMOUNT;
    public static final ForgeConfigSpec.DoubleValue DESPERATE_CRIT_DAMAGE_PER_STACK;
    public static final ForgeConfigSpec.IntValue DESPERATE_DURATION_TICKS;

    // ==================== 被动: 狙神 ====================
    public static final ForgeConfigSpec.DoubleValue SNIPER_AGILITY_PROJECTILE_DAMAGE_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue ONE_HIT_KILL_PROJECTILE_DAMAGE;

    // ==================== 被动: 猎人 ====================
    public static final ForgeConfigSpec.DoubleValue HUNTER_AGILITY_ATTACK_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue HUNTER_AGILITY_PROJECTILE_DAMAGE_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue LEAP_MOVE_SPEED;
    public static final ForgeConfigSpec.IntValue LEAP_FIRE_INTERVAL;
    /**
     * The two double-hit chances are separate keys that default to 0.55 and 0.45, summing to 1.0,
     * but each is checked alone within 0.0 to 1.0, so a config may set any sum from 0.0 to 2.0.
     */
    public static final ForgeConfigSpec.DoubleValue DOUBLE_HIT_FIRST_CHANCE;
    public static final ForgeConfigSpec.DoubleValue DOUBLE_HIT_SECOND_CHANCE;

    // ==================== 被动: 全局 ====================
    public static final ForgeConfigSpec.DoubleValue NONSTOP_COOLDOWN_REDUCTION_SECONDS;
    public static final ForgeConfigSpec.DoubleValue DOUBLE_EDGED_SWORD_ATTACK_BONUS;
    public static final ForgeConfigSpec.DoubleValue DOUBLE_EDGED_SWORD_HP_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue SKILL_MASTER_CRIT_DAMAGE_BONUS;
    public static final ForgeConfigSpec.DoubleValue SKILL_MASTER_ATTACK_SPEED_BONUS;
    /**
     * Defaults to 1.25, above 1.0, because its range runs to 100.0; the multi-crit chance after it
     * is held to 0.0 through 1.0.
     */
    public static final ForgeConfigSpec.DoubleValue NUCLEAR_EXPLOSION_CRIT_RATE;
    public static final ForgeConfigSpec.DoubleValue NUCLEAR_EXPLOSION_MULTI_CRIT_CHANCE;
    public static final ForgeConfigSpec.DoubleValue DOUBLE_CAST_CHANCE;

    // ==================== 领域通用 ====================
    public static final ForgeConfigSpec.IntValue DOMAIN_SKILL_LEVEL;
    /**
     * The domain mana cost is an IntValue from 0 to 100000 with default 1000, while the per-second
     * drain after it is a double with default 10.0.
     */
    public static final ForgeConfigSpec.IntValue DOMAIN_MANA_COST;
    public static final ForgeConfigSpec.DoubleValue DOMAIN_MANA_PER_SECOND;
    public static final ForgeConfigSpec.IntValue DOMAIN_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue DOMAIN_RADIUS;
    public static final ForgeConfigSpec.IntValue DOMAIN_BUILD_BATCH;
    public static final ForgeConfigSpec.DoubleValue DOMAIN_GLOWSTONE_CHANCE;
    public static final ForgeConfigSpec.IntValue DOMAIN_END_WEAKNESS_TICKS;
    public static final ForgeConfigSpec.IntValue DOMAIN_END_WEAKNESS_LEVEL;
    public static final ForgeConfigSpec.IntValue DOMAIN_LEVITATION_TICKS;

    // ==================== 领域特效 - 每个领域独立 ====================
    // 血域脉动
    public static final ForgeConfigSpec.DoubleValue BLOOD_DOMAIN_GLOWSTONE_CHANCE;
    /**
     * Each domain variant keeps its own radius and chances; BLOOD_DOMAIN_RADIUS defaults to 16
     * like DOMAIN_RADIUS, but the two are different keys and load() copies both.
     */
    public static final ForgeConfigSpec.IntValue BLOOD_DOMAIN_RADIUS;
    public static final ForgeConfigSpec.DoubleValue BLOOD_DOMAIN_PULL_STRENGTH;
    public static final ForgeConfigSpec.DoubleValue BLOOD_DOMAIN_ATTACK_BONUS;
    public static final ForgeConfigSpec.DoubleValue BLOOD_DOMAIN_CRIT_BONUS;
    public static final ForgeConfigSpec.IntValue BLOOD_DOMAIN_SPELL_LEVEL;
    // 圣域
    public static final ForgeConfigSpec.DoubleValue PALADIN_DOMAIN_DAMAGE_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue PALADIN_DOMAIN_ATTACK_BONUS;
    public static final ForgeConfigSpec.DoubleValue PALADIN_DOMAIN_HP_REGEN;
    public static final ForgeConfigSpec.IntValue PALADIN_DOMAIN_SPELL_LEVEL;
    // 魔法剑士领域
    public static final ForgeConfigSpec.DoubleValue MAGIC_SWORDSMAN_DOMAIN_CRIT_RATE;
    public static final ForgeConfigSpec.DoubleValue MAGIC_SWORDSMAN_DOMAIN_SPELL_POWER;
    public static final ForgeConfigSpec.DoubleValue MAGIC_SWORDSMAN_DOMAIN_ATTACK_BONUS;
    public static final ForgeConfigSpec.IntValue MAGIC_SWORDSMAN_DOMAIN_SPELL_LEVEL;
    // 大法师领域
    public static final ForgeConfigSpec.DoubleValue ARCHMAGE_DOMAIN_COOLDOWN;
    /**
     * The archmage, warlock and summoner domain spell powers allow up to 1000.0 and default to
     * 3.0, while their cooldown and regen values stop at 100.0.
     */
    public static final ForgeConfigSpec.DoubleValue ARCHMAGE_DOMAIN_SPELL_POWER;
    public static final ForgeConfigSpec.DoubleValue ARCHMAGE_DOMAIN_MANA_REGEN;
    public static final ForgeConfigSpec.IntValue ARCHMAGE_DOMAIN_SPELL_LEVEL;
    // 术士领域
    public static final ForgeConfigSpec.DoubleValue WARLOCK_DOMAIN_COOLDOWN;
    public static final ForgeConfigSpec.DoubleValue WARLOCK_DOMAIN_SPELL_POWER;
    public static final ForgeConfigSpec.DoubleValue WARLOCK_DOMAIN_MANA_REGEN;
    public static final ForgeConfigSpec.IntValue WARLOCK_DOMAIN_SPELL_LEVEL;
    public static final ForgeConfigSpec.DoubleValue WARLOCK_DOMAIN_SCULK_CHANCE;
    // 召唤师领域
    public static final ForgeConfigSpec.DoubleValue SUMMONER_DOMAIN_MAX_HP;
    public static final ForgeConfigSpec.DoubleValue SUMMONER_DOMAIN_SPELL_POWER;
    public static final ForgeConfigSpec.DoubleValue SUMMONER_DOMAIN_MOVE_SPEED;
    public static final ForgeConfigSpec.IntValue SUMMONER_DOMAIN_SPELL_LEVEL;
    public static final ForgeConfigSpec.DoubleValue SUMMONER_DOMAIN_GLOWSTONE_CHANCE;
    // 刺客领域
    public static final ForgeConfigSpec.DoubleValue ASSASSIN_DOMAIN_CRIT_RATE;
    public static final ForgeConfigSpec.DoubleValue ASSASSIN_DOMAIN_CRIT_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue ASSASSIN_DOMAIN_MOVE_SPEED;
    public static final ForgeConfigSpec.IntValue ASSASSIN_DOMAIN_SPELL_LEVEL;
    public static final ForgeConfigSpec.DoubleValue ASSASSIN_DOMAIN_OBSIDIAN_CHANCE;
    // 狙神领域
    public static final ForgeConfigSpec.DoubleValue SNIPER_DOMAIN_CRIT_RATE;
    public static final ForgeConfigSpec.DoubleValue SNIPER_DOMAIN_CRIT_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue SNIPER_DOMAIN_PROJECTILE_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue SNIPER_DOMAIN_SHULKER_CHANCE;
    // 猎人领域
    public static final ForgeConfigSpec.DoubleValue HUNTER_DOMAIN_CRIT_RATE;
    /**
     * Defaults to 0.3, while the assassin and sniper domain crit damage values default to 3.0; all
     * three accept 0.0 to 1000.0.
     */
    public static final ForgeConfigSpec.DoubleValue HUNTER_DOMAIN_CRIT_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue HUNTER_DOMAIN_PROJECTILE_DAMAGE;
    public static final ForgeConfigSpec.IntValue HUNTER_DOMAIN_SPELL_LEVEL;
    public static final ForgeConfigSpec.DoubleValue HUNTER_DOMAIN_MOSS_CHANCE;

    // ==================== 飞升领域 ====================
    public static final ForgeConfigSpec.IntValue DEIFIED_DOMAIN_RADIUS;

    // ==================== 终极爆发 ====================
    public static final ForgeConfigSpec.IntValue LEGENDARY_BURST_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue LEGENDARY_BURST_DURATION_TICKS;
    /**
     * The burst amount is a double with default 0.2, while the cooldown and duration are whole
     * counts with defaults 600 and 200.
     */
    public static final ForgeConfigSpec.DoubleValue LEGENDARY_BURST_AMOUNT;

    // 血战士
    public static final ForgeConfigSpec.DoubleValue BLOOD_FIEND_STRENGTH_ATTACK_PER;

    // 血脉亲系
    public static final ForgeConfigSpec.DoubleValue BLOOD_SCION_HEAL_PER_HIT;
    /**
     * Defaults to 2.0 within 0.0 to 100.0, while the heal per hit above it allows up to 10000.0.
     */
    public static final ForgeConfigSpec.DoubleValue BLOOD_SCION_EXTRA_ATTACK_PER_STR;

    // 血淤
    public static final ForgeConfigSpec.DoubleValue BLOOD_SLUDGE_HIT_ATTACK_BUFF;
    public static final ForgeConfigSpec.IntValue BLOOD_SLUDGE_HIT_BUFF_TICKS;

    // 幻魅使徒
    public static final ForgeConfigSpec.IntValue MAGIC_APOSTLE_SHADOW_SLASH_DELAY;
    public static final ForgeConfigSpec.IntValue MAGIC_APOSTLE_SHADOW_SLASH_LEVEL;

    // 圣光骑士
    public static final ForgeConfigSpec.IntValue LIGHT_KNIGHT_HOLY_STRIKE_CD;
    public static final ForgeConfigSpec.IntValue LIGHT_KNIGHT_HOLY_STRIKE_LEVEL;

    // 神圣之刃
    public static final ForgeConfigSpec.DoubleValue HOLY_BLADE_SPELL_POWER_HP_RATIO;

    // 超魔法师
    public static final ForgeConfigSpec.DoubleValue LEGEND_MAGE_DOUBLE_CAST_CHANCE;
    /**
     * The per-cast spell power bonus and its duration are separate keys with defaults 0.1 and 200.
     */
    public static final ForgeConfigSpec.DoubleValue LEGEND_MAGE_SPELL_POWER_PER_CAST;
    public static final ForgeConfigSpec.IntValue LEGEND_MAGE_SPELL_POWER_DURATION;

    // 元素法师
    public static final ForgeConfigSpec.DoubleValue ELEMENTALIST_FIRE_SPELL_BONUS;
    public static final ForgeConfigSpec.DoubleValue ELEMENTALIST_ICE_SPELL_BONUS;
    public static final ForgeConfigSpec.DoubleValue ELEMENTALIST_LIGHTNING_SPELL_BONUS;

    // 神秘法师
    public static final ForgeConfigSpec.IntValue ARCANE_MAGE_GRAVITY_CD;
    public static final ForgeConfigSpec.IntValue ARCANE_MAGE_GRAVITY_LEVEL;

    // 邪威教徒
    public static final ForgeConfigSpec.IntValue EVIL_CULTIST_SCULK_CD;
    public static final ForgeConfigSpec.IntValue EVIL_CULTIST_SCULK_LEVEL;

    // 邪威追光者
    public static final ForgeConfigSpec.DoubleValue EVIL_TRACER_RAY_CHANCE;
    /**
     * The ray chance is a fraction from 0.0 to 1.0 and the level a whole number from 1 to 100,
     * defaults 0.3 and 5.
     */
    public static final ForgeConfigSpec.IntValue EVIL_TRACER_RAY_LEVEL;

    // 邪威使徒
    public static final ForgeConfigSpec.IntValue EVIL_APOSTLE_WITHER_LEVEL;

    // 暗影刺客
    public static final ForgeConfigSpec.IntValue SHADOW_ASSASSIN_DARK_LIGHT_LEVEL;
    /**
     * These two dark crit values default to 2.0 and 1.0 and both accept up to 100.0.
     */
    public static final ForgeConfigSpec.DoubleValue SHADOW_ASSASSIN_DARK_CRIT_RATE;
    public static final ForgeConfigSpec.DoubleValue SHADOW_ASSASSIN_DARK_CRIT_DAMAGE;

    // 狩魂使
    public static final ForgeConfigSpec.DoubleValue HUNTER_KILL_HEAL;
    public static final ForgeConfigSpec.DoubleValue HUNTER_KILL_ATTACK_BUFF;
    public static final ForgeConfigSpec.IntValue HUNTER_KILL_BUFF_DURATION;

    // 剑圣
    public static final ForgeConfigSpec.DoubleValue EXTINCTION_SWEEP_RANGE;

    // 一击产生
    public static final ForgeConfigSpec.DoubleValue ONE_STRIKE_CRIT_RATE;
    /**
     * ONE_STRIKE_CRIT_RATE defaults to 7.0 and this crit damage to 5.0, both within 0.0 to 100.0;
     * the cooldown below is a whole count with default 400.
     */
    public static final ForgeConfigSpec.DoubleValue ONE_STRIKE_CRIT_DAMAGE;
    public static final ForgeConfigSpec.IntValue ONE_STRIKE_COOLDOWN;

    // 毁灭
    public static final ForgeConfigSpec.IntValue DESTRUCTION_DEATH_INVULN_TICKS;
    public static final ForgeConfigSpec.IntValue DESTRUCTION_TURRET_LEVEL;
    /**
     * Defaults to 1.0, the top of its 0.0 to 1.0 range.
     */
    public static final ForgeConfigSpec.DoubleValue DESTRUCTION_TURRET_CHANCE;

    // ==================== 被动抽取等级 ====================
    public static final ForgeConfigSpec.IntValue[] PASSIVE_BASIC_DRAW_LEVELS_ARR;
    /**
     * Each array holds exactly three handles, built in the static block from keys ending in _1, _2
     * and _3; load() reads indices 0 to 2 only.
     */
    public static final ForgeConfigSpec.IntValue[] PASSIVE_ADVANCED_DRAW_LEVELS_ARR;

    /**
     * The finished spec, built after every define call; a value defined after build() would not be
     * part of it. Each handle returns data only once this spec has loaded a file.
     */
    public static final ForgeConfigSpec COMMON_SPEC;

    static {
        // One builder carries a stack of table names: push adds levels, each define call places
        // its key at the current level, and pop removes levels. The pushes and pops below must
        // cancel out by the time build() runs.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // ==================== 等级系统 ====================
        builder.push("leveling");
        // Opens the leveling table, so this key is written as leveling.max_level. defineInRange
        // stores the default and bounds, and values outside the bounds are treated as invalid by
        // the spec when the file is read.
        MAX_LEVEL = builder.defineInRange("max_level", 100, 1, 10000);
        DEIFIED_MAX_LEVEL = builder.defineInRange("deified_max_level", 150, 1, 10000);
        DEIFICATION_REQUIRED_LEVEL = builder.defineInRange("deification_required_level", 100, 1, 10000);
        POINTS_PER_LEVEL = builder.defineInRange("points_per_level", 3, 0, 100);
        DEIFIED_POINTS_PER_LEVEL = builder.defineInRange("deified_points_per_level", 10, 0, 100);
        DEIFIED_EXP_MULTIPLIER = builder.defineInRange("deified_exp_multiplier", 1.2, 0.1, 100.0);
        DEIFIED_DAMAGE_REDUCTION = builder.defineInRange("deified_damage_reduction", 0.8, 0.0, 1.0);
        DIVINITY_HEAL_PER_SECOND = builder.defineInRange("divinity_heal_per_second", 3.0, 0.0, 100.0);
        // Both thresholds allow 1 to 150, matching the deified cap default of 150 rather than the
        // 10000 bound of the level caps.
        ADVANCEMENT_LEVEL = builder.defineInRange("advancement_level", 25, 1, 150);
        LEGENDARY_LEVEL = builder.defineInRange("legendary_level", 60, 1, 150);
        // A single pop() matches the single-level push of leveling, returning the builder to the
        // root for the next table.
        builder.pop();

        // ==================== 基础属性 ====================
        builder.push("attributes");
        // The attributes table holds the base values declared near the leveling handles together
        // with the general per-point stats.
        BASE_HEALTH = builder.defineInRange("base_health", 20.0, 1.0, 10000.0);
        BASE_ATTACK = builder.defineInRange("base_attack", 1.0, 0.0, 1000.0);
        BASE_DEFENSE = builder.defineInRange("base_defense", 0.0, 0.0, 1000.0);
        STRENGTH_ATTACK_PER_POINT = builder.defineInRange("strength_attack_per_point", 0.5, 0.0, 100.0);
        STRENGTH_ARMOR_PER_POINT = builder.defineInRange("strength_armor_per_point", 0.5, 0.0, 100.0);
        STRENGTH_KNOCKBACK_PER_POINT = builder.defineInRange("strength_knockback_per_point", 0.1, 0.0, 100.0);
        // Passing int literals selects the integer overload of defineInRange and returns an
        // IntValue; writing 2.0 here would return a DoubleValue and no longer match the declared
        // type.
        VITALITY_HP_PER_POINT = builder.defineInRange("vitality_hp_per_point", 2, 0, 10000);
        VITALITY_HEALTH_REGEN_PER_POINT = builder.defineInRange("vitality_health_regen_per_point", 0.01, 0.0, 100.0);
        VITALITY_ARMOR_PER_POINT = builder.defineInRange("vitality_armor_per_point", 0.1, 0.0, 100.0);
        INTELLIGENCE_MANA_PER_POINT = builder.defineInRange("intelligence_mana_per_point", 10, 0, 10000);
        INTELLIGENCE_MANA_REGEN_PER_POINT = builder.defineInRange("intelligence_mana_regen_per_point", 0.1, 0.0, 100.0);
        INTELLIGENCE_SPELL_POWER_PER_POINT = builder.defineInRange("intelligence_spell_power_per_point", 0.02, 0.0, 100.0);
        AGILITY_SPEED_PER_POINT = builder.defineInRange("agility_speed_per_point", 0.01, 0.0, 10.0);
        AGILITY_JUMP_PER_POINT = builder.defineInRange("agility_jump_per_point", 0.02, 0.0, 10.0);
        AGILITY_CRIT_DAMAGE_PER_POINT = builder.defineInRange("agility_crit_damage_per_point", 0.01, 0.0, 100.0);
        LUCK_LOOT_BONUS_PER_POINT = builder.defineInRange("luck_loot_bonus_per_point", 0.1, 0.0, 10.0);
        LUCK_CRIT_RATE_PER_POINT = builder.defineInRange("luck_crit_rate_per_point", 0.01, 0.0, 1.0);
        LUCK_RARE_DROP_PER_POINT = builder.defineInRange("luck_rare_drop_per_point", 0.01, 0.0, 10.0);
        // The minimum of 1.0 keeps the base crit multiplier from going below one.
        BASE_CRIT_MULTIPLIER = builder.defineInRange("base_crit_multiplier", 2.0, 1.0, 100.0);
        builder.pop();

        // ==================== 基础职业属性 ====================
        builder.push("class_attributes");
        // class_attributes is a single-level table, so it is closed with a plain pop() after the
        // last archer value.
        WARRIOR_STRENGTH_ATTACK_PER_POINT = builder.defineInRange("warrior_strength_attack_per_point", 1.0, 0.0, 100.0);
        WARRIOR_VITALITY_HP_PER_POINT = builder.defineInRange("warrior_vitality_hp_per_point", 3, 0, 10000);
        MAGE_INTELLIGENCE_MANA_PER_POINT = builder.defineInRange("mage_intelligence_mana_per_point", 15, 0, 10000);
        MAGE_INTELLIGENCE_COOLDOWN_PER_POINT = builder.defineInRange("mage_intelligence_cooldown_per_point", 0.01, 0.0, 10.0);
        ARCHER_AGILITY_DRAW_SPEED_PER_POINT = builder.defineInRange("archer_agility_draw_speed_per_point", 0.04, 0.0, 10.0);
        ARCHER_LUCK_CRIT_RATE_PER_POINT = builder.defineInRange("archer_luck_crit_rate_per_point", 0.06, 0.0, 1.0);
        ARCHER_AGILITY_PROJECTILE_PER_POINT = builder.defineInRange("archer_agility_projectile_per_point", 0.05, 0.0, 10.0);
        builder.pop();

        // 被动 - 基础近战
        builder.push("passive_skills.warrior_basic");
        // The dotted path in the preceding push is split into two nested tables, passive_skills
        // and warrior_basic, so this key is written as
        // passive_skills.warrior_basic.combo_storm_timeout_ticks.
        COMBO_STORM_TIMEOUT_TICKS = builder.defineInRange("combo_storm_timeout_ticks", 100, 1, 10000);
        COMBO_STORM_MAX_STACKS = builder.defineInRange("combo_storm_max_stacks", 50, 1, 10000);
        COMBO_STORM_DAMAGE_PER_STACK = builder.defineInRange("combo_storm_damage_per_stack", 0.02, 0.0, 10.0);
        BLOCK_DAMAGE_REDUCTION = builder.defineInRange("block_damage_reduction", 0.3, 0.0, 1.0);
        BLOCK_DAMAGE_REFLECTION = builder.defineInRange("block_damage_reflection", 0.5, 0.0, 100.0);
        REVENGE_DAMAGE_BONUS = builder.defineInRange("revenge_damage_bonus", 0.1, 0.0, 10.0);
        REVENGE_MAX_STACKS = builder.defineInRange("revenge_max_stacks", 10, 1, 1000);
        REVENGE_DURATION_TICKS = builder.defineInRange("revenge_duration_ticks", 100, 1, 10000);
        // pop(2) removes both levels pushed by the dotted path. A single pop would leave the
        // builder inside passive_skills, and the next dotted push would then nest a second
        // passive_skills table inside it.
        builder.pop(2);

        // 被动 - 基础魔法
        builder.push("passive_skills.mage_basic");
        // Opens passive_skills.mage_basic as a sibling of warrior_basic, since the previous pop(2)
        // returned the builder to the root.
        INSTANT_CAST_CAST_TIME_REDUCTION = builder.defineInRange("instant_cast_cast_time_reduction", 10000.0, 0.0, 100000.0);
        UNLIMITED_POWER_COOLDOWN_REDUCTION = builder.defineInRange("unlimited_power_cooldown_reduction", 0.5, 0.0, 1.0);
        MOON_REFLECTION_DAMAGE_TO_MANA = builder.defineInRange("moon_reflection_damage_to_mana", 0.3, 0.0, 1.0);
        MOON_REFLECTION_DAMAGE_PENALTY = builder.defineInRange("moon_reflection_damage_penalty", 0.3, 0.0, 10.0);
        builder.pop(2);

        // 被动 - 进阶战士
        builder.push("passive_skills.warrior_advanced");
        // Each passive table below follows the same pattern: push a two-part path, define the
        // keys, then pop(2) back to the root.
        FLAME_BLADE_BURNING_BONUS = builder.defineInRange("flame_blade_burning_bonus", 0.3, 0.0, 100.0);
        FLAME_BLADE_BURN_TICKS = builder.defineInRange("flame_blade_burn_ticks", 100, 1, 10000);
        FLAME_BLADE_TRIGGER_CHANCE = builder.defineInRange("flame_blade_trigger_chance", 0.3, 0.0, 1.0);
        FLAME_BLADE_SPELL_LEVEL = builder.defineInRange("flame_blade_spell_level", 5, 1, 100);
        ICE_BLADE_COOLDOWN_TICKS = builder.defineInRange("ice_blade_cooldown_ticks", 100, 1, 10000);
        ICE_BLADE_SLOWNESS_TICKS = builder.defineInRange("ice_blade_slowness_ticks", 60, 1, 10000);
        ICE_BLADE_DAMAGE_MULTIPLIER = builder.defineInRange("ice_blade_damage_multiplier", 2.0, 0.0, 100.0);
        ICE_BLADE_PERIODIC_INTERVAL = builder.defineInRange("ice_blade_periodic_interval", 10, 1, 10000);
        ICE_BLADE_TRIGGER_CHANCE = builder.defineInRange("ice_blade_trigger_chance", 0.2, 0.0, 1.0);
        ICE_BLADE_SPELL_LEVEL = builder.defineInRange("ice_blade_spell_level", 3, 1, 100);
        LIGHTNING_SWORD_TRIGGER_CHANCE = builder.defineInRange("lightning_sword_trigger_chance", 0.2, 0.0, 1.0);
        LIGHTNING_SWORD_SPELL_LEVEL = builder.defineInRange("lightning_sword_spell_level", 5, 1, 100);
        LIGHTNING_SWORD_DAMAGE_PER_STACK = builder.defineInRange("lightning_sword_damage_per_stack", 0.05, 0.0, 100.0);
        LIGHTNING_SWORD_MAX_STACKS = builder.defineInRange("lightning_sword_max_stacks", 10, 1, 10000);
        builder.pop(2);

        // 被动 - 基础射击
        builder.push("passive_skills.archer_basic");
        // The archer_basic table is defined after warrior_advanced even though its handles are
        // declared before it; the file follows this call order.
        SNIPE_COOLDOWN_TICKS = builder.defineInRange("snipe_cooldown_ticks", 20, 1, 10000);
        SNIPE_CRIT_DAMAGE_BONUS = builder.defineInRange("snipe_crit_damage_bonus", 2.0, 0.0, 100.0);
        QUICK_DRAW_COOLDOWN_TICKS = builder.defineInRange("quick_draw_cooldown_ticks", 30, 1, 10000);
        QUICK_DRAW_SPELL_LEVEL = builder.defineInRange("quick_draw_spell_level", 10, 1, 100);
        ONE_SHOT_COOLDOWN_TICKS = builder.defineInRange("one_shot_cooldown_ticks", 40, 1, 10000);
        ONE_SHOT_SPELL_LEVEL = builder.defineInRange("one_shot_spell_level", 5, 1, 100);
        builder.pop(2);

        // 被动 - 进阶射手
        builder.push("passive_skills.archer_advanced");
        // archer_advanced also holds MULTI_SHOT_SECOND_HIT_MULTIPLIER, defined last in this table.
        AUTO_TURRET_FIRE_INTERVAL = builder.defineInRange("auto_turret_fire_interval", 12, 1, 10000);
        AUTO_TURRET_COOLDOWN_TICKS = builder.defineInRange("auto_turret_cooldown_ticks", 40, 1, 10000);
        LIGHTNING_STRIKE_COOLDOWN_TICKS = builder.defineInRange("lightning_strike_cooldown_ticks", 30, 1, 10000);
        LIGHTNING_STRIKE_SPELL_LEVEL = builder.defineInRange("lightning_strike_spell_level", 10, 1, 100);
        LIGHTNING_STRIKE_MAGIC_DAMAGE_MULTIPLIER = builder.defineInRange("lightning_strike_magic_damage_multiplier", 0.5, 0.0, 100.0);
        LIGHTNING_STRIKE_DURATION_TICKS = builder.defineInRange("lightning_strike_duration_ticks", 200, 1, 10000);
        MULTI_SHOT_SECOND_HIT_MULTIPLIER = builder.defineInRange("multi_shot_second_hit_multiplier", 2.0, 0.0, 100.0);
        builder.pop(2);

        // 被动 - 进阶魔法
        builder.push("passive_skills.mage_advanced");
        // The expertise settings both have a minimum of 1, and
        // UNLIMITED_POWER_MASTER_MAX_MANA_BONUS is an IntValue from 0 to 100000.
        ELEMENTAL_REACTION_SPELL_POWER_PER_STACK = builder.defineInRange("elemental_reaction_spell_power_per_stack", 0.1, 0.0, 100.0);
        ELEMENTAL_REACTION_MAX_STACKS = builder.defineInRange("elemental_reaction_max_stacks", 5, 1, 1000);
        ELEMENTAL_REACTION_DURATION_TICKS = builder.defineInRange("elemental_reaction_duration_ticks", 100, 1, 10000);
        EXPERTISE_SPELLS_PER_INT = builder.defineInRange("expertise_spells_per_int", 10, 1, 10000);
        EXPERTISE_MAX_INT_GAIN = builder.defineInRange("expertise_max_int_gain", 100, 1, 100000);
        UNLIMITED_POWER_MASTER_COOLDOWN_REDUCTION = builder.defineInRange("unlimited_power_master_cooldown_reduction", 0.3, 0.0, 1.0);
        UNLIMITED_POWER_MASTER_MAX_MANA_BONUS = builder.defineInRange("unlimited_power_master_max_mana_bonus", 1000, 0, 100000);
        UNLIMITED_POWER_MASTER_CAST_TIME_REDUCTION = builder.defineInRange("unlimited_power_master_cast_time_reduction", 0.5, 0.0, 1.0);
        builder.pop(2);

        // 被动 - 血剑
        builder.push("passive_skills.blood_sword");
        // Only the proc, hide and revenge keys are defined here; the blood sword per-point stats
        // are defined later in advanced_class_attributes.
        BLOOD_SLASH_STRIKE_TRIGGER_CHANCE = builder.defineInRange("blood_slash_strike_trigger_chance", 0.2, 0.0, 1.0);
        BLOOD_SLASH_STRIKE_SPELL_LEVEL = builder.defineInRange("blood_slash_strike_spell_level", 3, 1, 100);
        BLOOD_HIDE_COOLDOWN_TICKS = builder.defineInRange("blood_hide_cooldown_ticks", 300, 1, 10000);
        BLOOD_HIDE_SPELL_LEVEL = builder.defineInRange("blood_hide_spell_level", 3, 1, 100);
        BLOOD_HIDE_CRIT_RATE_BONUS = builder.defineInRange("blood_hide_crit_rate_bonus", 1.0, 0.0, 100.0);
        BLOOD_HIDE_CRIT_DURATION_TICKS = builder.defineInRange("blood_hide_crit_duration_ticks", 60, 1, 10000);
        // The wider upper bound of 100000 is needed because the default of 2400 already exceeds no
        // limit but longer values up to that bound stay valid.
        BLOOD_REVENGE_COOLDOWN_TICKS = builder.defineInRange("blood_revenge_cooldown_ticks", 2400, 1, 100000);
        BLOOD_REVENGE_ATTACK_BONUS = builder.defineInRange("blood_revenge_attack_bonus", 1.0, 0.0, 100.0);
        BLOOD_REVENGE_CRIT_RATE_BONUS = builder.defineInRange("blood_revenge_crit_rate_bonus", 1.0, 0.0, 100.0);
        BLOOD_REVENGE_BUFF_DURATION_TICKS = builder.defineInRange("blood_revenge_buff_duration_ticks", 200, 1, 10000);
        BLOOD_REVENGE_HEAL_AMOUNT = builder.defineInRange("blood_revenge_heal_amount", 35.0, 0.0, 10000.0);
        builder.pop(2);

        // 被动 - 圣剑
        builder.push("passive_skills.paladin");
        // The paladin table holds the judgment, guardian and undying keys; paladin per-point stats
        // are defined in advanced_class_attributes.
        JUDGMENT_COOLDOWN_TICKS = builder.defineInRange("judgment_cooldown_ticks", 100, 1, 10000);
        JUDGMENT_SPELL_LEVEL = builder.defineInRange("judgment_spell_level", 5, 1, 100);
        JUDGMENT_DAMAGE_BONUS = builder.defineInRange("judgment_damage_bonus", 0.5, 0.0, 100.0);
        JUDGMENT_DAMAGE_DURATION_TICKS = builder.defineInRange("judgment_damage_duration_ticks", 60, 1, 10000);
        GUARDIAN_COOLDOWN_TICKS = builder.defineInRange("guardian_cooldown_ticks", 200, 1, 10000);
        GUARDIAN_SPELL_LEVEL = builder.defineInRange("guardian_spell_level", 10, 1, 100);
        UNDYING_COOLDOWN_TICKS = builder.defineInRange("undying_cooldown_ticks", 1200, 1, 100000);
        builder.pop(2);

        // 被动 - 魔法剑士
        builder.push("passive_skills.magic_swordsman");
        // magic_bind_spell_level defaults to 1, the lowest value its range allows.
        MAGIC_BLADE_COOLDOWN_TICKS = builder.defineInRange("magic_blade_cooldown_ticks", 400, 1, 10000);
        MAGIC_BLADE_SPELL_LEVEL = builder.defineInRange("magic_blade_spell_level", 5, 1, 100);
        MAGIC_BIND_COOLDOWN_TICKS = builder.defineInRange("magic_bind_cooldown_ticks", 340, 1, 10000);
        MAGIC_BIND_SPELL_LEVEL = builder.defineInRange("magic_bind_spell_level", 1, 1, 100);
        TEN_THOUSAND_SWORDS_TRIGGER_CHANCE = builder.defineInRange("ten_thousand_swords_trigger_chance", 0.2, 0.0, 1.0);
        TEN_THOUSAND_SWORDS_SPELL_LEVEL = builder.defineInRange("ten_thousand_swords_spell_level", 5, 1, 100);
        TEN_THOUSAND_SWORDS_COOLDOWN_TICKS = builder.defineInRange("ten_thousand_swords_cooldown_ticks", 400, 1, 10000);
        TEN_THOUSAND_SWORDS_DAMAGE_PER_SUMMON = builder.defineInRange("ten_thousand_swords_damage_per_summon", 0.15, 0.0, 100.0);
        builder.pop(2);

        // 被动 - 大法师
        builder.push("passive_skills.archmage");
        // The element levels and element cooldowns are defined before the overload keys in this
        // table, the reverse of their declaration order.
        ELEMENTAL_BURST_TRIGGER_CHANCE = builder.defineInRange("elemental_burst_trigger_chance", 0.3, 0.0, 1.0);
        ELEMENTAL_BURST_FIRE_LEVEL = builder.defineInRange("elemental_burst_fire_level", 5, 1, 100);
        ELEMENTAL_BURST_LIGHTNING_LEVEL = builder.defineInRange("elemental_burst_lightning_level", 6, 1, 100);
        ELEMENTAL_BURST_ICE_LEVEL = builder.defineInRange("elemental_burst_ice_level", 5, 1, 100);
        ELEMENTAL_BURST_FIRE_CD = builder.defineInRange("elemental_burst_fire_cd", 100, 1, 10000);
        ELEMENTAL_BURST_LIGHTNING_CD = builder.defineInRange("elemental_burst_lightning_cd", 60, 1, 10000);
        ELEMENTAL_BURST_ICE_CD = builder.defineInRange("elemental_burst_ice_cd", 40, 1, 10000);
        OVERLOAD_COOLDOWN_TICKS = builder.defineInRange("overload_cooldown_ticks", 300, 1, 10000);
        OVERLOAD_DURATION_TICKS = builder.defineInRange("overload_duration_ticks", 200, 1, 10000);
        OVERLOAD_EFFECT_LEVEL = builder.defineInRange("overload_effect_level", 10, 1, 100);
        // Both defaults of 10000.0 lie inside the 0.0 to 100000.0 range, so they load without
        // correction.
        ARCANE_MIND_COOLDOWN_REDUCTION = builder.defineInRange("arcane_mind_cooldown_reduction", 10000.0, 0.0, 100000.0);
        ARCANE_MIND_CAST_TIME_REDUCTION = builder.defineInRange("arcane_mind_cast_time_reduction", 10000.0, 0.0, 100000.0);
        builder.pop(2);

        // 被动 - 术士
        builder.push("passive_skills.warlock");
        // The warlock per-point stat is defined in advanced_class_attributes; only void power,
        // gaze and walk keys are here.
        VOID_POWER_COOLDOWN_TICKS = builder.defineInRange("void_power_cooldown_ticks", 300, 1, 10000);
        VOID_POWER_SPELL_LEVEL = builder.defineInRange("void_power_spell_level", 5, 1, 100);
        VOID_GAZE_BLOOD_SPELL_POWER = builder.defineInRange("void_gaze_blood_spell_power", 1.5, 0.0, 100.0);
        VOID_GAZE_SPELL_POWER = builder.defineInRange("void_gaze_spell_power", 0.5, 0.0, 100.0);
        VOID_WALK_COOLDOWN_TICKS = builder.defineInRange("void_walk_cooldown_ticks", 1200, 1, 100000);
        VOID_WALK_DURATION_TICKS = builder.defineInRange("void_walk_duration_ticks", 200, 1, 10000);
        builder.pop(2);

        // 被动 - 召唤师
        builder.push("passive_skills.summoner");
        // fight_together_buff_duration has a minimum of 1, so the loaded duration is always
        // positive.
        FIGHT_TOGETHER_TRIGGER_CHANCE = builder.defineInRange("fight_together_trigger_chance", 0.2, 0.0, 1.0);
        FIGHT_TOGETHER_SPELL_LEVEL = builder.defineInRange("fight_together_spell_level", 5, 1, 100);
        FIGHT_TOGETHER_SUMMON_DAMAGE_BONUS = builder.defineInRange("fight_together_summon_damage_bonus", 0.4, 0.0, 100.0);
        FIGHT_TOGETHER_BUFF_DURATION = builder.defineInRange("fight_together_buff_duration", 100, 1, 10000);
        ALL_FOR_ONE_DAMAGE_PER_SUMMON = builder.defineInRange("all_for_one_damage_per_summon", 0.1, 0.0, 100.0);
        ALL_FOR_ONE_SPELL_POWER_PER_SUMMON = builder.defineInRange("all_for_one_spell_power_per_summon", 0.1, 0.0, 100.0);
        SACRIFICE_COOLDOWN_TICKS = builder.defineInRange("sacrifice_cooldown_ticks", 200, 1, 10000);
        SACRIFICE_SPELL_LEVEL = builder.defineInRange("sacrifice_spell_level", 3, 1, 100);
        builder.pop(2);

        // 被动 - 刺客
        builder.push("passive_skills.assassin");
        // The assassin per-point stats are defined in advanced_class_attributes; this table holds
        // glass cannon, backstab and desperate keys.
        GLASS_CANNON_PROJECTILE_DAMAGE = builder.defineInRange("glass_cannon_projectile_damage", 5.0, 0.0, 100.0);
        GLASS_CANNON_CRIT_RATE = builder.defineInRange("glass_cannon_crit_rate", 0.3, 0.0, 100.0);
        GLASS_CANNON_CRIT_DAMAGE = builder.defineInRange("glass_cannon_crit_damage", 0.5, 0.0, 100.0);
        GLASS_CANNON_MAX_HP_REDUCTION = builder.defineInRange("glass_cannon_max_hp_reduction", 0.6, 0.0, 1.0);
        BACKSTAB_COOLDOWN_TICKS = builder.defineInRange("backstab_cooldown_ticks", 100, 1, 10000);
        BACKSTAB_CRIT_RATE_BONUS = builder.defineInRange("backstab_crit_rate_bonus", 2.0, 0.0, 100.0);
        DESPERATE_HEAL_AMOUNT = builder.defineInRange("desperate_heal_amount", 5.0, 0.0, 10000.0);
        DESPERATE_CRIT_DAMAGE_PER_STACK = builder.defineInRange("desperate_crit_damage_per_stack", 0.1, 0.0, 100.0);
        DESPERATE_DURATION_TICKS = builder.defineInRange("desperate_duration_ticks", 100, 1, 10000);
        builder.pop(2);

        // 被动 - 狙神
        builder.push("passive_skills.sniper");
        // The sniper table contains a single key; the pop(2) after it still must remove both
        // levels of the path.
        ONE_HIT_KILL_PROJECTILE_DAMAGE = builder.defineInRange("one_hit_kill_projectile_damage", 3.0, 0.0, 100.0);
        builder.pop(2);

        // 被动 - 猎人
        builder.push("passive_skills.hunter");
        // leap_move_speed is a double from 0.0 to 10.0, while leap_fire_interval is a whole count
        // with a minimum of 1.
        LEAP_MOVE_SPEED = builder.defineInRange("leap_move_speed", 0.7, 0.0, 10.0);
        LEAP_FIRE_INTERVAL = builder.defineInRange("leap_fire_interval", 6, 1, 10000);
        DOUBLE_HIT_FIRST_CHANCE = builder.defineInRange("double_hit_first_chance", 0.55, 0.0, 1.0);
        DOUBLE_HIT_SECOND_CHANCE = builder.defineInRange("double_hit_second_chance", 0.45, 0.0, 1.0);
        builder.pop(2);

        // 被动 - 全局
        builder.push("passive_skills.global");
        // The global table collects passives that are not tied to a class section.
        NONSTOP_COOLDOWN_REDUCTION_SECONDS = builder.defineInRange("nonstop_cooldown_reduction_seconds", 10.0, 0.0, 1000.0);
        DOUBLE_EDGED_SWORD_ATTACK_BONUS = builder.defineInRange("double_edged_sword_attack_bonus", 0.5, 0.0, 100.0);
        DOUBLE_EDGED_SWORD_HP_REDUCTION = builder.defineInRange("double_edged_sword_hp_reduction", 0.3, 0.0, 1.0);
        SKILL_MASTER_CRIT_DAMAGE_BONUS = builder.defineInRange("skill_master_crit_damage_bonus", 0.2, 0.0, 100.0);
        SKILL_MASTER_ATTACK_SPEED_BONUS = builder.defineInRange("skill_master_attack_speed_bonus", 0.1, 0.0, 100.0);
        NUCLEAR_EXPLOSION_CRIT_RATE = builder.defineInRange("nuclear_explosion_crit_rate", 1.25, 0.0, 100.0);
        NUCLEAR_EXPLOSION_MULTI_CRIT_CHANCE = builder.defineInRange("nuclear_explosion_multi_crit_chance", 0.5, 0.0, 1.0);
        DOUBLE_CAST_CHANCE = builder.defineInRange("double_cast_chance", 0.4, 0.0, 1.0);
        builder.pop(2);

        // 领域
        builder.push("domain.general");
        // domain.general starts a second top-level group, domain, whose sub-tables follow one
        // after another.
        DOMAIN_SKILL_LEVEL = builder.defineInRange("domain_skill_level", 50, 1, 150);
        DOMAIN_MANA_COST = builder.defineInRange("domain_mana_cost", 1000, 0, 100000);
        DOMAIN_MANA_PER_SECOND = builder.defineInRange("domain_mana_per_second", 10.0, 0.0, 10000.0);
        DOMAIN_COOLDOWN_TICKS = builder.defineInRange("domain_cooldown_ticks", 1200, 1, 100000);
        // The normal radius allows 1 to 100 with default 16; the deified radius defined below
        // allows 1 to 200 with default 32.
        DOMAIN_RADIUS = builder.defineInRange("domain_radius", 16, 1, 100);
        DOMAIN_BUILD_BATCH = builder.defineInRange("domain_build_batch", 100, 1, 10000);
        DOMAIN_GLOWSTONE_CHANCE = builder.defineInRange("domain_glowstone_chance", 0.05, 0.0, 1.0);
        DOMAIN_END_WEAKNESS_TICKS = builder.defineInRange("domain_end_weakness_ticks", 600, 1, 10000);
        DOMAIN_END_WEAKNESS_LEVEL = builder.defineInRange("domain_end_weakness_level", 3, 1, 100);
        DOMAIN_LEVITATION_TICKS = builder.defineInRange("domain_levitation_ticks", 100, 1, 10000);
        // Defined inside domain.general, so its key sits next to domain_radius even though its
        // handle is declared in a separate group.
        DEIFIED_DOMAIN_RADIUS = builder.defineInRange("deified_domain_radius", 32, 1, 200);
        builder.pop(2);

        // 各领域独立特效
        builder.push("domain.blood");
        // Each domain sub-table is pushed as its own two-part path, so all of them become siblings
        // inside the domain table.
        BLOOD_DOMAIN_GLOWSTONE_CHANCE = builder.defineInRange("blood_domain_glowstone_chance", 0.05, 0.0, 1.0);
        BLOOD_DOMAIN_RADIUS = builder.defineInRange("blood_domain_radius", 16, 1, 100);
        BLOOD_DOMAIN_PULL_STRENGTH = builder.defineInRange("blood_domain_pull_strength", 0.1, 0.0, 10.0);
        BLOOD_DOMAIN_ATTACK_BONUS = builder.defineInRange("blood_domain_attack_bonus", 0.3, 0.0, 100.0);
        BLOOD_DOMAIN_CRIT_BONUS = builder.defineInRange("blood_domain_crit_bonus", 0.3, 0.0, 100.0);
        BLOOD_DOMAIN_SPELL_LEVEL = builder.defineInRange("blood_domain_spell_level", 5, 1, 100);
        builder.pop(2);
        // The push follows the previous pop(2) directly; removing that pop would place
        // domain.paladin inside domain.blood.
        builder.push("domain.paladin");
        PALADIN_DOMAIN_DAMAGE_REDUCTION = builder.defineInRange("paladin_domain_damage_reduction", 0.3, 0.0, 1.0);
        PALADIN_DOMAIN_ATTACK_BONUS = builder.defineInRange("paladin_domain_attack_bonus", 0.3, 0.0, 100.0);
        PALADIN_DOMAIN_HP_REGEN = builder.defineInRange("paladin_domain_hp_regen", 2.0, 0.0, 1000.0);
        PALADIN_DOMAIN_SPELL_LEVEL = builder.defineInRange("paladin_domain_spell_level", 5, 1, 100);
        builder.pop(2);
        builder.push("domain.magic_swordsman");
        MAGIC_SWORDSMAN_DOMAIN_CRIT_RATE = builder.defineInRange("magic_swordsman_domain_crit_rate", 0.3, 0.0, 100.0);
        MAGIC_SWORDSMAN_DOMAIN_SPELL_POWER = builder.defineInRange("magic_swordsman_domain_spell_power", 0.3, 0.0, 100.0);
        MAGIC_SWORDSMAN_DOMAIN_ATTACK_BONUS = builder.defineInRange("magic_swordsman_domain_attack_bonus", 0.3, 0.0, 100.0);
        MAGIC_SWORDSMAN_DOMAIN_SPELL_LEVEL = builder.defineInRange("magic_swordsman_domain_spell_level", 5, 1, 100);
        builder.pop(2);
        builder.push("domain.archmage");
        // The archmage domain cooldown is bounded to 100.0 rather than 1.0, so values above 1.0
        // pass the range check.
        ARCHMAGE_DOMAIN_COOLDOWN = builder.defineInRange("archmage_domain_cooldown", 0.3, 0.0, 100.0);
        ARCHMAGE_DOMAIN_SPELL_POWER = builder.defineInRange("archmage_domain_spell_power", 3.0, 0.0, 1000.0);
        ARCHMAGE_DOMAIN_MANA_REGEN = builder.defineInRange("archmage_domain_mana_regen", 0.3, 0.0, 100.0);
        ARCHMAGE_DOMAIN_SPELL_LEVEL = builder.defineInRange("archmage_domain_spell_level", 5, 1, 100);
        builder.pop(2);
        builder.push("domain.warlock");
        // The warlock domain keeps a sculk chance from 0.0 to 1.0 in place of the glowstone chance
        // that other domains use.
        WARLOCK_DOMAIN_COOLDOWN = builder.defineInRange("warlock_domain_cooldown", 0.3, 0.0, 100.0);
        WARLOCK_DOMAIN_SPELL_POWER = builder.defineInRange("warlock_domain_spell_power", 3.0, 0.0, 1000.0);
        WARLOCK_DOMAIN_MANA_REGEN = builder.defineInRange("warlock_domain_mana_regen", 0.3, 0.0, 100.0);
        WARLOCK_DOMAIN_SPELL_LEVEL = builder.defineInRange("warlock_domain_spell_level", 5, 1, 100);
        WARLOCK_DOMAIN_SCULK_CHANCE = builder.defineInRange("warlock_domain_sculk_chance", 0.05, 0.0, 1.0);
        builder.pop(2);
        builder.push("domain.summoner");
        // The summoner domain defines both a glowstone chance and its own spell level, alongside
        // max health and move speed values.
        SUMMONER_DOMAIN_MAX_HP = builder.defineInRange("summoner_domain_max_hp", 0.3, 0.0, 100.0);
        SUMMONER_DOMAIN_SPELL_POWER = builder.defineInRange("summoner_domain_spell_power", 3.0, 0.0, 1000.0);
        SUMMONER_DOMAIN_MOVE_SPEED = builder.defineInRange("summoner_domain_move_speed", 0.3, 0.0, 100.0);
        SUMMONER_DOMAIN_SPELL_LEVEL = builder.defineInRange("summoner_domain_spell_level", 5, 1, 100);
        SUMMONER_DOMAIN_GLOWSTONE_CHANCE = builder.defineInRange("summoner_domain_glowstone_chance", 0.05, 0.0, 1.0);
        builder.pop(2);
        builder.push("domain.assassin");
        // The assassin domain's crit damage allows up to 1000.0, wider than its crit rate and move
        // speed bounds of 100.0.
        ASSASSIN_DOMAIN_CRIT_RATE = builder.defineInRange("assassin_domain_crit_rate", 0.3, 0.0, 100.0);
        ASSASSIN_DOMAIN_CRIT_DAMAGE = builder.defineInRange("assassin_domain_crit_damage", 3.0, 0.0, 1000.0);
        ASSASSIN_DOMAIN_MOVE_SPEED = builder.defineInRange("assassin_domain_move_speed", 0.3, 0.0, 100.0);
        ASSASSIN_DOMAIN_SPELL_LEVEL = builder.defineInRange("assassin_domain_spell_level", 5, 1, 100);
        ASSASSIN_DOMAIN_OBSIDIAN_CHANCE = builder.defineInRange("assassin_domain_obsidian_chance", 0.05, 0.0, 1.0);
        builder.pop(2);
        builder.push("domain.sniper");
        // The sniper domain defines no spell level key, unlike the other domain sub-tables.
        SNIPER_DOMAIN_CRIT_RATE = builder.defineInRange("sniper_domain_crit_rate", 0.3, 0.0, 100.0);
        SNIPER_DOMAIN_CRIT_DAMAGE = builder.defineInRange("sniper_domain_crit_damage", 3.0, 0.0, 1000.0);
        SNIPER_DOMAIN_PROJECTILE_DAMAGE = builder.defineInRange("sniper_domain_projectile_damage", 0.3, 0.0, 100.0);
        SNIPER_DOMAIN_SHULKER_CHANCE = builder.defineInRange("sniper_domain_shulker_chance", 0.05, 0.0, 1.0);
        builder.pop(2);
        builder.push("domain.hunter");
        // HUNTER_DOMAIN_CRIT_DAMAGE defaults to 0.3, lower than the 3.0 used by the assassin and
        // sniper domains.
        HUNTER_DOMAIN_CRIT_RATE = builder.defineInRange("hunter_domain_crit_rate", 0.3, 0.0, 100.0);
        HUNTER_DOMAIN_CRIT_DAMAGE = builder.defineInRange("hunter_domain_crit_damage", 0.3, 0.0, 1000.0);
        HUNTER_DOMAIN_PROJECTILE_DAMAGE = builder.defineInRange("hunter_domain_projectile_damage", 0.3, 0.0, 100.0);
        HUNTER_DOMAIN_SPELL_LEVEL = builder.defineInRange("hunter_domain_spell_level", 5, 1, 100);
        HUNTER_DOMAIN_MOSS_CHANCE = builder.defineInRange("hunter_domain_moss_chance", 0.05, 0.0, 1.0);
        builder.pop(2);

        // 终极爆发
        builder.push("legendary_burst");
        // legendary_burst is a single-level table and is closed with a plain pop().
        LEGENDARY_BURST_COOLDOWN_TICKS = builder.defineInRange("legendary_burst_cooldown_ticks", 600, 1, 100000);
        LEGENDARY_BURST_DURATION_TICKS = builder.defineInRange("legendary_burst_duration_ticks", 200, 1, 10000);
        LEGENDARY_BURST_AMOUNT = builder.defineInRange("legendary_burst_amount", 0.2, 0.0, 100.0);
        builder.pop();

        // 血战士
        builder.push("legendary.blood_fiend");
        // Opens the legendary group; each following legendary table is pushed as a two-part path
        // and closed with pop(2).
        BLOOD_FIEND_STRENGTH_ATTACK_PER = builder.defineInRange("blood_fiend_strength_attack_per", 0.01, 0.0, 100.0);
        builder.pop(2);

        // 血脉亲系
        builder.push("legendary.blood_scion");
        BLOOD_SCION_HEAL_PER_HIT = builder.defineInRange("blood_scion_heal_per_hit", 2.0, 0.0, 10000.0);
        // Extra attack per strength defaults to 2.0 and shares the 0.0 to 100.0 range with most
        // per-point values.
        BLOOD_SCION_EXTRA_ATTACK_PER_STR = builder.defineInRange("blood_scion_extra_attack_per_str", 2.0, 0.0, 100.0);
        builder.pop(2);

        // 血淤
        builder.push("legendary.blood_sludge");
        BLOOD_SLUDGE_HIT_ATTACK_BUFF = builder.defineInRange("blood_sludge_hit_attack_buff", 0.1, 0.0, 100.0);
        BLOOD_SLUDGE_HIT_BUFF_TICKS = builder.defineInRange("blood_sludge_hit_buff_ticks", 200, 1, 10000);
        builder.pop(2);

        // 幻魅使徒
        builder.push("legendary.magic_apostle");
        // The shadow slash delay has a minimum of 1, so the loaded delay is never zero.
        MAGIC_APOSTLE_SHADOW_SLASH_DELAY = builder.defineInRange("magic_apostle_shadow_slash_delay", 20, 1, 10000);
        MAGIC_APOSTLE_SHADOW_SLASH_LEVEL = builder.defineInRange("magic_apostle_shadow_slash_level", 5, 1, 100);
        builder.pop(2);

        // 圣光骑士
        builder.push("legendary.light_knight");
        LIGHT_KNIGHT_HOLY_STRIKE_CD = builder.defineInRange("light_knight_holy_strike_cd", 200, 1, 10000);
        LIGHT_KNIGHT_HOLY_STRIKE_LEVEL = builder.defineInRange("light_knight_holy_strike_level", 5, 1, 100);
        builder.pop(2);

        // 神圣之刃
        builder.push("legendary.holy_blade");
        // The holy blade table contains a single key, a ratio from 0.0 to 100.0 with default 0.01.
        HOLY_BLADE_SPELL_POWER_HP_RATIO = builder.defineInRange("holy_blade_spell_power_hp_ratio", 0.01, 0.0, 100.0);
        builder.pop(2);

        // 超魔法师
        builder.push("legendary.legend_mage");
        // A separate chance from DOUBLE_CAST_CHANCE in the global table; the defaults are 0.7 here
        // and 0.4 there.
        LEGEND_MAGE_DOUBLE_CAST_CHANCE = builder.defineInRange("legend_mage_double_cast_chance", 0.7, 0.0, 1.0);
        LEGEND_MAGE_SPELL_POWER_PER_CAST = builder.defineInRange("legend_mage_spell_power_per_cast", 0.1, 0.0, 100.0);
        LEGEND_MAGE_SPELL_POWER_DURATION = builder.defineInRange("legend_mage_spell_power_duration", 200, 1, 10000);
        builder.pop(2);

        // 元素法师
        builder.push("legendary.elementalist");
        // The three element bonuses default to 1.0 and are separate keys, so each element can be
        // tuned alone.
        ELEMENTALIST_FIRE_SPELL_BONUS = builder.defineInRange("elementalist_fire_spell_bonus", 1.0, 0.0, 100.0);
        ELEMENTALIST_ICE_SPELL_BONUS = builder.defineInRange("elementalist_ice_spell_bonus", 1.0, 0.0, 100.0);
        ELEMENTALIST_LIGHTNING_SPELL_BONUS = builder.defineInRange("elementalist_lightning_spell_bonus", 1.0, 0.0, 100.0);
        builder.pop(2);

        // 神秘法师
        builder.push("legendary.arcane_mage");
        ARCANE_MAGE_GRAVITY_CD = builder.defineInRange("arcane_mage_gravity_cd", 300, 1, 10000);
        ARCANE_MAGE_GRAVITY_LEVEL = builder.defineInRange("arcane_mage_gravity_level", 5, 1, 100);
        builder.pop(2);

        // 邪威教徒
        builder.push("legendary.evil_cultist");
        EVIL_CULTIST_SCULK_CD = builder.defineInRange("evil_cultist_sculk_cd", 200, 1, 10000);
        EVIL_CULTIST_SCULK_LEVEL = builder.defineInRange("evil_cultist_sculk_level", 5, 1, 100);
        builder.pop(2);

        // 邪威追光者
        builder.push("legendary.evil_tracer");
        // The evil tracer table keeps its chance and level side by side, as the evil cultist table
        // keeps its cooldown and level.
        EVIL_TRACER_RAY_CHANCE = builder.defineInRange("evil_tracer_ray_chance", 0.3, 0.0, 1.0);
        EVIL_TRACER_RAY_LEVEL = builder.defineInRange("evil_tracer_ray_level", 5, 1, 100);
        builder.pop(2);

        // 邪威使徒
        builder.push("legendary.evil_apostle");
        EVIL_APOSTLE_WITHER_LEVEL = builder.defineInRange("evil_apostle_wither_level", 3, 1, 100);
        builder.pop(2);

        // 暗影刺客
        builder.push("legendary.shadow_assassin");
        // The dark light level defaults to 10, while the two dark crit values are doubles with
        // defaults 2.0 and 1.0.
        SHADOW_ASSASSIN_DARK_LIGHT_LEVEL = builder.defineInRange("shadow_assassin_dark_light_level", 10, 1, 100);
        SHADOW_ASSASSIN_DARK_CRIT_RATE = builder.defineInRange("shadow_assassin_dark_crit_rate", 2.0, 0.0, 100.0);
        SHADOW_ASSASSIN_DARK_CRIT_DAMAGE = builder.defineInRange("shadow_assassin_dark_crit_damage", 1.0, 0.0, 100.0);
        builder.pop(2);

        // 狩魂使
        builder.push("legendary.hunter_kill");
        // The kill heal allows up to 10000.0, while the attack buff is bounded to 100.0 and the
        // buff duration is a whole count from 1 to 10000.
        HUNTER_KILL_HEAL = builder.defineInRange("hunter_kill_heal", 10.0, 0.0, 10000.0);
        HUNTER_KILL_ATTACK_BUFF = builder.defineInRange("hunter_kill_attack_buff", 0.05, 0.0, 100.0);
        HUNTER_KILL_BUFF_DURATION = builder.defineInRange("hunter_kill_buff_duration", 400, 1, 10000);
        builder.pop(2);

        // 剑圣
        builder.push("legendary.extinction");
        // The sweep range is a double from 0.0 to 100.0 with default 5.0.
        EXTINCTION_SWEEP_RANGE = builder.defineInRange("extinction_sweep_range", 5.0, 0.0, 100.0);
        builder.pop(2);

        // 一击产生
        builder.push("legendary.one_strike");
        ONE_STRIKE_CRIT_RATE = builder.defineInRange("one_strike_crit_rate", 7.0, 0.0, 100.0);
        ONE_STRIKE_CRIT_DAMAGE = builder.defineInRange("one_strike_crit_damage", 5.0, 0.0, 100.0);
        ONE_STRIKE_COOLDOWN = builder.defineInRange("one_strike_cooldown", 400, 1, 10000);
        builder.pop(2);

        // 毁灭
        builder.push("legendary.destruction");
        DESTRUCTION_DEATH_INVULN_TICKS = builder.defineInRange("destruction_death_invuln_ticks", 400, 1, 10000);
        DESTRUCTION_TURRET_LEVEL = builder.defineInRange("destruction_turret_level", 8, 1, 100);
        // The invulnerability ticks and turret level are whole counts; the turret chance is a
        // fraction whose default 1.0 sits at the top of its range.
        DESTRUCTION_TURRET_CHANCE = builder.defineInRange("destruction_turret_chance", 1.0, 0.0, 1.0);
        builder.pop(2);

        // ==================== 经验公式 ====================
        builder.push("exp");
        // The exp table stays open across the four formula values and the mob bonus list below,
        // closing only after the list.
        EXP_PER_LEVEL_BASE = builder.defineInRange("exp_per_level_base", 100, 1, 100000);
        EXP_LEVEL_POWER = builder.defineInRange("exp_level_power", 2.0, 0.1, 10.0);
        EXP_PER_MAX_HEALTH = builder.defineInRange("exp_per_max_health", 1.0, 0.0, 1000.0);
        EXP_MULTIPLIER = builder.defineInRange("exp_multiplier", 1.0, 0.0, 100.0);

        // ==================== 生物经验加成 ====================
        // 格式: modid:entity_type:bonus_xp
        MOB_XP_BONUSES = builder.comment("Format: modid:entity_type:bonus_xp. Example: minecraft:zombie:10.0")
                .defineList("mob_xp_bonuses", List.of(), e -> e instanceof String);
        // Closing exp after the list keeps mob_xp_bonuses under the exp table. The list defaults
        // to empty, and its validator accepts only String elements, so non-string entries fail
        // validation.
        builder.pop();

        // The passive table holds only the two passive counts and is closed with a single pop().
        builder.push("passive");
        PASSIVE_SLOTS = builder.defineInRange("passive_slots", 10, 1, 100);
        MAX_PASSIVES = builder.defineInRange("max_passives", 10, 1, 100);
        builder.pop();

        // ==================== 进阶职业属性 ====================
        builder.push("advanced_class_attributes");
        // advanced_class_attributes collects the per-point stats for the advanced classes that
        // their own passive tables leave out.
        BLOOD_SWORD_ATTACK_SPEED_PER_POINT = builder.defineInRange("blood_sword_attack_speed_per_point", 0.01, 0.0, 100.0);
        BLOOD_SWORD_STRENGTH_ATTACK_PER_POINT = builder.defineInRange("blood_sword_strength_attack_per_point", 1.5, 0.0, 100.0);
        PALADIN_VITALITY_HP_PER_POINT = builder.defineInRange("paladin_vitality_hp_per_point", 2, 0, 10000);
        PALADIN_KNOCKBACK_PER_POINT = builder.defineInRange("paladin_knockback_per_point", 0.01, 0.0, 100.0);
        MAGIC_SWORDSMAN_STRENGTH_MANA_PER_POINT = builder.defineInRange("magic_swordsman_strength_mana_per_point", 5, 0, 10000);
        MAGIC_SWORDSMAN_STRENGTH_SPELL_POWER_PER_POINT = builder.defineInRange("magic_swordsman_strength_spell_power_per_point", 0.01, 0.0, 100.0);
        MAGIC_SWORDSMAN_INTELLIGENCE_ATTACK_PER_POINT = builder.defineInRange("magic_swordsman_intelligence_attack_per_point", 1.0, 0.0, 100.0);
        ARCHMAGE_INTELLIGENCE_SPELL_POWER_PER_POINT = builder.defineInRange("archmage_intelligence_spell_power_per_point", 0.02, 0.0, 100.0);
        WARLOCK_INTELLIGENCE_BLOOD_SPELL_POWER_PER_POINT = builder.defineInRange("warlock_intelligence_blood_spell_power_per_point", 0.05, 0.0, 100.0);
        SUMMONER_VITALITY_MANA_PER_POINT = builder.defineInRange("summoner_vitality_mana_per_point", 5, 0, 10000);
        SUMMONER_VITALITY_SPELL_POWER_PER_POINT = builder.defineInRange("summoner_vitality_spell_power_per_point", 0.01, 0.0, 100.0);
        SUMMONER_INTELLIGENCE_HP_PER_POINT = builder.defineInRange("summoner_intelligence_hp_per_point", 1.0, 0.0, 100.0);
        ASSASSIN_AGILITY_ATTACK_PER_POINT = builder.defineInRange("assassin_agility_attack_per_point", 1.0, 0.0, 100.0);
        ASSASSIN_AGILITY_CRIT_RATE_PER_POINT = builder.defineInRange("assassin_agility_crit_rate_per_point", 0.01, 0.0, 1.0);
        SNIPER_AGILITY_PROJECTILE_DAMAGE_PER_POINT = builder.defineInRange("sniper_agility_projectile_damage_per_point", 0.1, 0.0, 100.0);
        HUNTER_AGILITY_ATTACK_PER_POINT = builder.defineInRange("hunter_agility_attack_per_point", 0.8, 0.0, 100.0);
        HUNTER_AGILITY_PROJECTILE_DAMAGE_PER_POINT = builder.defineInRange("hunter_agility_projectile_damage_per_point", 0.06, 0.0, 100.0);
        builder.pop();

        builder.push("passive_draw_levels");
        // The array order sets the index: basic_1 goes to index 0, basic_2 to 1, basic_3 to 2,
        // with defaults 10, 30 and 70. Each key is still a separate range check, so the spec does
        // not keep them ascending.
        PASSIVE_BASIC_DRAW_LEVELS_ARR = new ForgeConfigSpec.IntValue[]{
            builder.defineInRange("basic_1", 10, 1, 150),
            builder.defineInRange("basic_2", 30, 1, 150),
            builder.defineInRange("basic_3", 70, 1, 150)
        };
        // The advanced draw levels default to 20, 40 and 80 and share the 1 to 150 range with the
        // basic ones.
        PASSIVE_ADVANCED_DRAW_LEVELS_ARR = new ForgeConfigSpec.IntValue[]{
            builder.defineInRange("advanced_1", 20, 1, 150),
            builder.defineInRange("advanced_2", 40, 1, 150),
            builder.defineInRange("advanced_3", 80, 1, 150)
        };
        // Closes passive_draw_levels, leaving the builder at the root so that build() sees
        // balanced pushes and pops.
        builder.pop();

        // Building last means every handle defined above belongs to the spec; the handles stay
        // tied to COMMON_SPEC and read through it.
        COMMON_SPEC = builder.build();
    }

    /**
     * Copies the current value of each handle into the RpgConfig field of the same name and then
     * rebuilds the mob bonus table. The RpgConfig fields hold copies taken at call time, so a
     * later change in the file does not reach them until load() runs again. get() reads from the
     * loaded config, so this must be called after the spec has been loaded.
     */
    public static void load() {
        RpgConfig.MAX_LEVEL = MAX_LEVEL.get();
        RpgConfig.DEIFIED_MAX_LEVEL = DEIFIED_MAX_LEVEL.get();
        RpgConfig.DEIFICATION_REQUIRED_LEVEL = DEIFICATION_REQUIRED_LEVEL.get();
        RpgConfig.POINTS_PER_LEVEL = POINTS_PER_LEVEL.get();
        RpgConfig.DEIFIED_POINTS_PER_LEVEL = DEIFIED_POINTS_PER_LEVEL.get();
        RpgConfig.DEIFIED_EXP_MULTIPLIER = DEIFIED_EXP_MULTIPLIER.get();
        RpgConfig.DEIFIED_DAMAGE_REDUCTION = DEIFIED_DAMAGE_REDUCTION.get();
        RpgConfig.DIVINITY_HEAL_PER_SECOND = DIVINITY_HEAL_PER_SECOND.get();
        RpgConfig.BASE_HEALTH = BASE_HEALTH.get();
        RpgConfig.BASE_ATTACK = BASE_ATTACK.get();
        RpgConfig.BASE_DEFENSE = BASE_DEFENSE.get();
        // IntValue.get() returns an Integer that is unboxed on assignment, and DoubleValue.get()
        // returns a Double in the same way.
        RpgConfig.PASSIVE_SLOTS = PASSIVE_SLOTS.get();
        RpgConfig.MAX_PASSIVES = MAX_PASSIVES.get();
        RpgConfig.EXP_PER_LEVEL_BASE = EXP_PER_LEVEL_BASE.get();
        RpgConfig.EXP_LEVEL_POWER = EXP_LEVEL_POWER.get();
        RpgConfig.EXP_PER_MAX_HEALTH = EXP_PER_MAX_HEALTH.get();
        RpgConfig.EXP_MULTIPLIER = EXP_MULTIPLIER.get();

        // The general per-point stats are copied in the same order they were defined in the
        // attributes table.
        RpgConfig.STRENGTH_ATTACK_PER_POINT = STRENGTH_ATTACK_PER_POINT.get();
        RpgConfig.STRENGTH_ARMOR_PER_POINT = STRENGTH_ARMOR_PER_POINT.get();
        RpgConfig.STRENGTH_KNOCKBACK_PER_POINT = STRENGTH_KNOCKBACK_PER_POINT.get();
        RpgConfig.VITALITY_HP_PER_POINT = VITALITY_HP_PER_POINT.get();
        RpgConfig.VITALITY_HEALTH_REGEN_PER_POINT = VITALITY_HEALTH_REGEN_PER_POINT.get();
        RpgConfig.VITALITY_ARMOR_PER_POINT = VITALITY_ARMOR_PER_POINT.get();
        RpgConfig.INTELLIGENCE_MANA_PER_POINT = INTELLIGENCE_MANA_PER_POINT.get();
        RpgConfig.INTELLIGENCE_MANA_REGEN_PER_POINT = INTELLIGENCE_MANA_REGEN_PER_POINT.get();
        RpgConfig.INTELLIGENCE_SPELL_POWER_PER_POINT = INTELLIGENCE_SPELL_POWER_PER_POINT.get();
        RpgConfig.AGILITY_SPEED_PER_POINT = AGILITY_SPEED_PER_POINT.get();
        RpgConfig.AGILITY_JUMP_PER_POINT = AGILITY_JUMP_PER_POINT.get();
        RpgConfig.AGILITY_CRIT_DAMAGE_PER_POINT = AGILITY_CRIT_DAMAGE_PER_POINT.get();
        RpgConfig.LUCK_LOOT_BONUS_PER_POINT = LUCK_LOOT_BONUS_PER_POINT.get();
        RpgConfig.LUCK_CRIT_RATE_PER_POINT = LUCK_CRIT_RATE_PER_POINT.get();
        RpgConfig.LUCK_RARE_DROP_PER_POINT = LUCK_RARE_DROP_PER_POINT.get();
        RpgConfig.BASE_CRIT_MULTIPLIER = BASE_CRIT_MULTIPLIER.get();

        // The class-specific stats follow, one assignment per handle defined in class_attributes.
        RpgConfig.WARRIOR_STRENGTH_ATTACK_PER_POINT = WARRIOR_STRENGTH_ATTACK_PER_POINT.get();
        RpgConfig.WARRIOR_VITALITY_HP_PER_POINT = WARRIOR_VITALITY_HP_PER_POINT.get();
        RpgConfig.MAGE_INTELLIGENCE_MANA_PER_POINT = MAGE_INTELLIGENCE_MANA_PER_POINT.get();
        RpgConfig.MAGE_INTELLIGENCE_COOLDOWN_PER_POINT = MAGE_INTELLIGENCE_COOLDOWN_PER_POINT.get();
        RpgConfig.ARCHER_AGILITY_DRAW_SPEED_PER_POINT = ARCHER_AGILITY_DRAW_SPEED_PER_POINT.get();
        RpgConfig.ARCHER_LUCK_CRIT_RATE_PER_POINT = ARCHER_LUCK_CRIT_RATE_PER_POINT.get();
        RpgConfig.ARCHER_AGILITY_PROJECTILE_PER_POINT = ARCHER_AGILITY_PROJECTILE_PER_POINT.get();

        // 被动
        RpgConfig.COMBO_STORM_TIMEOUT_TICKS = COMBO_STORM_TIMEOUT_TICKS.get();
        // Passive copies begin here, grouped roughly by the tables they were defined in.
        RpgConfig.COMBO_STORM_MAX_STACKS = COMBO_STORM_MAX_STACKS.get();
        RpgConfig.COMBO_STORM_DAMAGE_PER_STACK = COMBO_STORM_DAMAGE_PER_STACK.get();
        RpgConfig.BLOCK_DAMAGE_REDUCTION = BLOCK_DAMAGE_REDUCTION.get();
        RpgConfig.BLOCK_DAMAGE_REFLECTION = BLOCK_DAMAGE_REFLECTION.get();
        RpgConfig.REVENGE_DAMAGE_BONUS = REVENGE_DAMAGE_BONUS.get();
        RpgConfig.REVENGE_MAX_STACKS = REVENGE_MAX_STACKS.get();
        RpgConfig.REVENGE_DURATION_TICKS = REVENGE_DURATION_TICKS.get();

        // Values like the 10000.0 default for instant cast are copied unchanged; load() applies no
        // conversion or clamping of its own.
        RpgConfig.INSTANT_CAST_CAST_TIME_REDUCTION = INSTANT_CAST_CAST_TIME_REDUCTION.get();
        RpgConfig.UNLIMITED_POWER_COOLDOWN_REDUCTION = UNLIMITED_POWER_COOLDOWN_REDUCTION.get();
        RpgConfig.MOON_REFLECTION_DAMAGE_TO_MANA = MOON_REFLECTION_DAMAGE_TO_MANA.get();
        RpgConfig.MOON_REFLECTION_DAMAGE_PENALTY = MOON_REFLECTION_DAMAGE_PENALTY.get();

        RpgConfig.FLAME_BLADE_BURNING_BONUS = FLAME_BLADE_BURNING_BONUS.get();
        RpgConfig.FLAME_BLADE_BURN_TICKS = FLAME_BLADE_BURN_TICKS.get();
        RpgConfig.FLAME_BLADE_TRIGGER_CHANCE = FLAME_BLADE_TRIGGER_CHANCE.get();
        RpgConfig.FLAME_BLADE_SPELL_LEVEL = FLAME_BLADE_SPELL_LEVEL.get();
        RpgConfig.ICE_BLADE_COOLDOWN_TICKS = ICE_BLADE_COOLDOWN_TICKS.get();
        RpgConfig.ICE_BLADE_SLOWNESS_TICKS = ICE_BLADE_SLOWNESS_TICKS.get();
        RpgConfig.ICE_BLADE_DAMAGE_MULTIPLIER = ICE_BLADE_DAMAGE_MULTIPLIER.get();
        RpgConfig.ICE_BLADE_PERIODIC_INTERVAL = ICE_BLADE_PERIODIC_INTERVAL.get();
        RpgConfig.ICE_BLADE_TRIGGER_CHANCE = ICE_BLADE_TRIGGER_CHANCE.get();
        RpgConfig.ICE_BLADE_SPELL_LEVEL = ICE_BLADE_SPELL_LEVEL.get();
        RpgConfig.LIGHTNING_SWORD_TRIGGER_CHANCE = LIGHTNING_SWORD_TRIGGER_CHANCE.get();
        RpgConfig.LIGHTNING_SWORD_SPELL_LEVEL = LIGHTNING_SWORD_SPELL_LEVEL.get();
        RpgConfig.LIGHTNING_SWORD_DAMAGE_PER_STACK = LIGHTNING_SWORD_DAMAGE_PER_STACK.get();
        RpgConfig.LIGHTNING_SWORD_MAX_STACKS = LIGHTNING_SWORD_MAX_STACKS.get();

        RpgConfig.SNIPE_COOLDOWN_TICKS = SNIPE_COOLDOWN_TICKS.get();
        RpgConfig.SNIPE_CRIT_DAMAGE_BONUS = SNIPE_CRIT_DAMAGE_BONUS.get();
        RpgConfig.QUICK_DRAW_COOLDOWN_TICKS = QUICK_DRAW_COOLDOWN_TICKS.get();
        RpgConfig.QUICK_DRAW_SPELL_LEVEL = QUICK_DRAW_SPELL_LEVEL.get();
        RpgConfig.ONE_SHOT_COOLDOWN_TICKS = ONE_SHOT_COOLDOWN_TICKS.get();
        RpgConfig.ONE_SHOT_SPELL_LEVEL = ONE_SHOT_SPELL_LEVEL.get();

        // The advanced archer values are copied here, except the multi-shot multiplier, which is
        // copied with the advanced mage group below.
        RpgConfig.AUTO_TURRET_FIRE_INTERVAL = AUTO_TURRET_FIRE_INTERVAL.get();
        RpgConfig.AUTO_TURRET_COOLDOWN_TICKS = AUTO_TURRET_COOLDOWN_TICKS.get();
        RpgConfig.LIGHTNING_STRIKE_COOLDOWN_TICKS = LIGHTNING_STRIKE_COOLDOWN_TICKS.get();
        RpgConfig.LIGHTNING_STRIKE_SPELL_LEVEL = LIGHTNING_STRIKE_SPELL_LEVEL.get();
        RpgConfig.LIGHTNING_STRIKE_MAGIC_DAMAGE_MULTIPLIER = LIGHTNING_STRIKE_MAGIC_DAMAGE_MULTIPLIER.get();
        RpgConfig.LIGHTNING_STRIKE_DURATION_TICKS = LIGHTNING_STRIKE_DURATION_TICKS.get();

        RpgConfig.ELEMENTAL_REACTION_SPELL_POWER_PER_STACK = ELEMENTAL_REACTION_SPELL_POWER_PER_STACK.get();
        RpgConfig.ELEMENTAL_REACTION_MAX_STACKS = ELEMENTAL_REACTION_MAX_STACKS.get();
        RpgConfig.ELEMENTAL_REACTION_DURATION_TICKS = ELEMENTAL_REACTION_DURATION_TICKS.get();
        RpgConfig.EXPERTISE_SPELLS_PER_INT = EXPERTISE_SPELLS_PER_INT.get();
        RpgConfig.EXPERTISE_MAX_INT_GAIN = EXPERTISE_MAX_INT_GAIN.get();
        RpgConfig.UNLIMITED_POWER_MASTER_COOLDOWN_REDUCTION = UNLIMITED_POWER_MASTER_COOLDOWN_REDUCTION.get();
        RpgConfig.UNLIMITED_POWER_MASTER_MAX_MANA_BONUS = UNLIMITED_POWER_MASTER_MAX_MANA_BONUS.get();
        RpgConfig.UNLIMITED_POWER_MASTER_CAST_TIME_REDUCTION = UNLIMITED_POWER_MASTER_CAST_TIME_REDUCTION.get();
        // MULTI_SHOT_SECOND_HIT_MULTIPLIER is copied here although it was defined in
        // archer_advanced; the placement only affects the order of assignments.
        RpgConfig.MULTI_SHOT_SECOND_HIT_MULTIPLIER = MULTI_SHOT_SECOND_HIT_MULTIPLIER.get();

        // 进阶
        RpgConfig.ADVANCEMENT_LEVEL = ADVANCEMENT_LEVEL.get();

        // 进阶职业属性
        RpgConfig.BLOOD_SWORD_ATTACK_SPEED_PER_POINT = BLOOD_SWORD_ATTACK_SPEED_PER_POINT.get();
        // The advanced class stats and the advanced class passives are copied together, class by
        // class, from blood sword to hunter.
        RpgConfig.BLOOD_SWORD_STRENGTH_ATTACK_PER_POINT = BLOOD_SWORD_STRENGTH_ATTACK_PER_POINT.get();
        RpgConfig.BLOOD_SLASH_STRIKE_TRIGGER_CHANCE = BLOOD_SLASH_STRIKE_TRIGGER_CHANCE.get();
        RpgConfig.BLOOD_SLASH_STRIKE_SPELL_LEVEL = BLOOD_SLASH_STRIKE_SPELL_LEVEL.get();
        RpgConfig.BLOOD_HIDE_COOLDOWN_TICKS = BLOOD_HIDE_COOLDOWN_TICKS.get();
        RpgConfig.BLOOD_HIDE_SPELL_LEVEL = BLOOD_HIDE_SPELL_LEVEL.get();
        RpgConfig.BLOOD_HIDE_CRIT_RATE_BONUS = BLOOD_HIDE_CRIT_RATE_BONUS.get();
        RpgConfig.BLOOD_HIDE_CRIT_DURATION_TICKS = BLOOD_HIDE_CRIT_DURATION_TICKS.get();
        RpgConfig.BLOOD_REVENGE_COOLDOWN_TICKS = BLOOD_REVENGE_COOLDOWN_TICKS.get();
        RpgConfig.BLOOD_REVENGE_ATTACK_BONUS = BLOOD_REVENGE_ATTACK_BONUS.get();
        RpgConfig.BLOOD_REVENGE_CRIT_RATE_BONUS = BLOOD_REVENGE_CRIT_RATE_BONUS.get();
        RpgConfig.BLOOD_REVENGE_BUFF_DURATION_TICKS = BLOOD_REVENGE_BUFF_DURATION_TICKS.get();
        RpgConfig.BLOOD_REVENGE_HEAL_AMOUNT = BLOOD_REVENGE_HEAL_AMOUNT.get();
        RpgConfig.PALADIN_VITALITY_HP_PER_POINT = PALADIN_VITALITY_HP_PER_POINT.get();
        RpgConfig.PALADIN_KNOCKBACK_PER_POINT = PALADIN_KNOCKBACK_PER_POINT.get();
        RpgConfig.JUDGMENT_COOLDOWN_TICKS = JUDGMENT_COOLDOWN_TICKS.get();
        RpgConfig.JUDGMENT_SPELL_LEVEL = JUDGMENT_SPELL_LEVEL.get();
        RpgConfig.JUDGMENT_DAMAGE_BONUS = JUDGMENT_DAMAGE_BONUS.get();
        RpgConfig.JUDGMENT_DAMAGE_DURATION_TICKS = JUDGMENT_DAMAGE_DURATION_TICKS.get();
        RpgConfig.GUARDIAN_COOLDOWN_TICKS = GUARDIAN_COOLDOWN_TICKS.get();
        RpgConfig.GUARDIAN_SPELL_LEVEL = GUARDIAN_SPELL_LEVEL.get();
        RpgConfig.UNDYING_COOLDOWN_TICKS = UNDYING_COOLDOWN_TICKS.get();
        RpgConfig.MAGIC_SWORDSMAN_STRENGTH_MANA_PER_POINT = MAGIC_SWORDSMAN_STRENGTH_MANA_PER_POINT.get();
        RpgConfig.MAGIC_SWORDSMAN_STRENGTH_SPELL_POWER_PER_POINT = MAGIC_SWORDSMAN_STRENGTH_SPELL_POWER_PER_POINT.get();
        RpgConfig.MAGIC_SWORDSMAN_INTELLIGENCE_ATTACK_PER_POINT = MAGIC_SWORDSMAN_INTELLIGENCE_ATTACK_PER_POINT.get();
        RpgConfig.MAGIC_BLADE_COOLDOWN_TICKS = MAGIC_BLADE_COOLDOWN_TICKS.get();
        RpgConfig.MAGIC_BLADE_SPELL_LEVEL = MAGIC_BLADE_SPELL_LEVEL.get();
        RpgConfig.MAGIC_BIND_COOLDOWN_TICKS = MAGIC_BIND_COOLDOWN_TICKS.get();
        RpgConfig.MAGIC_BIND_SPELL_LEVEL = MAGIC_BIND_SPELL_LEVEL.get();
        RpgConfig.TEN_THOUSAND_SWORDS_TRIGGER_CHANCE = TEN_THOUSAND_SWORDS_TRIGGER_CHANCE.get();
        RpgConfig.TEN_THOUSAND_SWORDS_SPELL_LEVEL = TEN_THOUSAND_SWORDS_SPELL_LEVEL.get();
        RpgConfig.TEN_THOUSAND_SWORDS_COOLDOWN_TICKS = TEN_THOUSAND_SWORDS_COOLDOWN_TICKS.get();
        RpgConfig.TEN_THOUSAND_SWORDS_DAMAGE_PER_SUMMON = TEN_THOUSAND_SWORDS_DAMAGE_PER_SUMMON.get();
        RpgConfig.ARCHMAGE_INTELLIGENCE_SPELL_POWER_PER_POINT = ARCHMAGE_INTELLIGENCE_SPELL_POWER_PER_POINT.get();
        RpgConfig.OVERLOAD_COOLDOWN_TICKS = OVERLOAD_COOLDOWN_TICKS.get();
        RpgConfig.OVERLOAD_DURATION_TICKS = OVERLOAD_DURATION_TICKS.get();
        RpgConfig.OVERLOAD_EFFECT_LEVEL = OVERLOAD_EFFECT_LEVEL.get();
        RpgConfig.ELEMENTAL_BURST_TRIGGER_CHANCE = ELEMENTAL_BURST_TRIGGER_CHANCE.get();
        RpgConfig.ELEMENTAL_BURST_FIRE_LEVEL = ELEMENTAL_BURST_FIRE_LEVEL.get();
        RpgConfig.ELEMENTAL_BURST_LIGHTNING_LEVEL = ELEMENTAL_BURST_LIGHTNING_LEVEL.get();
        RpgConfig.ELEMENTAL_BURST_ICE_LEVEL = ELEMENTAL_BURST_ICE_LEVEL.get();
        RpgConfig.ELEMENTAL_BURST_FIRE_CD = ELEMENTAL_BURST_FIRE_CD.get();
        RpgConfig.ELEMENTAL_BURST_LIGHTNING_CD = ELEMENTAL_BURST_LIGHTNING_CD.get();
        RpgConfig.ELEMENTAL_BURST_ICE_CD = ELEMENTAL_BURST_ICE_CD.get();
        RpgConfig.ARCANE_MIND_COOLDOWN_REDUCTION = ARCANE_MIND_COOLDOWN_REDUCTION.get();
        RpgConfig.ARCANE_MIND_CAST_TIME_REDUCTION = ARCANE_MIND_CAST_TIME_REDUCTION.get();
        // The warlock values start with the per-point stat from advanced_class_attributes, then
        // the void keys from passive_skills.warlock.
        RpgConfig.WARLOCK_INTELLIGENCE_BLOOD_SPELL_POWER_PER_POINT = WARLOCK_INTELLIGENCE_BLOOD_SPELL_POWER_PER_POINT.get();
        RpgConfig.VOID_POWER_COOLDOWN_TICKS = VOID_POWER_COOLDOWN_TICKS.get();
        RpgConfig.VOID_POWER_SPELL_LEVEL = VOID_POWER_SPELL_LEVEL.get();
        RpgConfig.VOID_GAZE_BLOOD_SPELL_POWER = VOID_GAZE_BLOOD_SPELL_POWER.get();
        RpgConfig.VOID_GAZE_SPELL_POWER = VOID_GAZE_SPELL_POWER.get();
        RpgConfig.VOID_WALK_COOLDOWN_TICKS = VOID_WALK_COOLDOWN_TICKS.get();
        RpgConfig.VOID_WALK_DURATION_TICKS = VOID_WALK_DURATION_TICKS.get();
        RpgConfig.SUMMONER_VITALITY_MANA_PER_POINT = SUMMONER_VITALITY_MANA_PER_POINT.get();
        RpgConfig.SUMMONER_VITALITY_SPELL_POWER_PER_POINT = SUMMONER_VITALITY_SPELL_POWER_PER_POINT.get();
        RpgConfig.SUMMONER_INTELLIGENCE_HP_PER_POINT = SUMMONER_INTELLIGENCE_HP_PER_POINT.get();
        RpgConfig.FIGHT_TOGETHER_TRIGGER_CHANCE = FIGHT_TOGETHER_TRIGGER_CHANCE.get();
        RpgConfig.FIGHT_TOGETHER_SPELL_LEVEL = FIGHT_TOGETHER_SPELL_LEVEL.get();
        RpgConfig.FIGHT_TOGETHER_SUMMON_DAMAGE_BONUS = FIGHT_TOGETHER_SUMMON_DAMAGE_BONUS.get();
        RpgConfig.FIGHT_TOGETHER_BUFF_DURATION = FIGHT_TOGETHER_BUFF_DURATION.get();
        RpgConfig.ALL_FOR_ONE_DAMAGE_PER_SUMMON = ALL_FOR_ONE_DAMAGE_PER_SUMMON.get();
        RpgConfig.ALL_FOR_ONE_SPELL_POWER_PER_SUMMON = ALL_FOR_ONE_SPELL_POWER_PER_SUMMON.get();
        RpgConfig.SACRIFICE_COOLDOWN_TICKS = SACRIFICE_COOLDOWN_TICKS.get();
        RpgConfig.SACRIFICE_SPELL_LEVEL = SACRIFICE_SPELL_LEVEL.get();
        RpgConfig.ASSASSIN_AGILITY_ATTACK_PER_POINT = ASSASSIN_AGILITY_ATTACK_PER_POINT.get();
        RpgConfig.ASSASSIN_AGILITY_CRIT_RATE_PER_POINT = ASSASSIN_AGILITY_CRIT_RATE_PER_POINT.get();
        RpgConfig.GLASS_CANNON_PROJECTILE_DAMAGE = GLASS_CANNON_PROJECTILE_DAMAGE.get();
        RpgConfig.GLASS_CANNON_CRIT_RATE = GLASS_CANNON_CRIT_RATE.get();
        RpgConfig.GLASS_CANNON_CRIT_DAMAGE = GLASS_CANNON_CRIT_DAMAGE.get();
        RpgConfig.GLASS_CANNON_MAX_HP_REDUCTION = GLASS_CANNON_MAX_HP_REDUCTION.get();
        RpgConfig.BACKSTAB_COOLDOWN_TICKS = BACKSTAB_COOLDOWN_TICKS.get();
        RpgConfig.BACKSTAB_CRIT_RATE_BONUS = BACKSTAB_CRIT_RATE_BONUS.get();
        RpgConfig.DESPERATE_HEAL_AMOUNT = DESPERATE_HEAL_AMOUNT.get();
        RpgConfig.DESPERATE_CRIT_DAMAGE_PER_STACK = DESPERATE_CRIT_DAMAGE_PER_STACK.get();
        RpgConfig.DESPERATE_DURATION_TICKS = DESPERATE_DURATION_TICKS.get();
        RpgConfig.SNIPER_AGILITY_PROJECTILE_DAMAGE_PER_POINT = SNIPER_AGILITY_PROJECTILE_DAMAGE_PER_POINT.get();
        RpgConfig.ONE_HIT_KILL_PROJECTILE_DAMAGE = ONE_HIT_KILL_PROJECTILE_DAMAGE.get();
        RpgConfig.HUNTER_AGILITY_ATTACK_PER_POINT = HUNTER_AGILITY_ATTACK_PER_POINT.get();
        RpgConfig.HUNTER_AGILITY_PROJECTILE_DAMAGE_PER_POINT = HUNTER_AGILITY_PROJECTILE_DAMAGE_PER_POINT.get();
        RpgConfig.LEAP_MOVE_SPEED = LEAP_MOVE_SPEED.get();
        RpgConfig.LEAP_FIRE_INTERVAL = LEAP_FIRE_INTERVAL.get();
        RpgConfig.DOUBLE_HIT_FIRST_CHANCE = DOUBLE_HIT_FIRST_CHANCE.get();
        RpgConfig.DOUBLE_HIT_SECOND_CHANCE = DOUBLE_HIT_SECOND_CHANCE.get();
        RpgConfig.NONSTOP_COOLDOWN_REDUCTION_SECONDS = NONSTOP_COOLDOWN_REDUCTION_SECONDS.get();

        // 领域
        RpgConfig.DOMAIN_SKILL_LEVEL = DOMAIN_SKILL_LEVEL.get();
        // The general domain values are copied here; the deified radius and the per-domain values
        // are copied later with the domain sub-tables.
        RpgConfig.DOMAIN_MANA_COST = DOMAIN_MANA_COST.get();
        RpgConfig.DOMAIN_MANA_PER_SECOND = DOMAIN_MANA_PER_SECOND.get();
        RpgConfig.DOMAIN_COOLDOWN_TICKS = DOMAIN_COOLDOWN_TICKS.get();
        RpgConfig.DOMAIN_RADIUS = DOMAIN_RADIUS.get();
        RpgConfig.DOMAIN_BUILD_BATCH = DOMAIN_BUILD_BATCH.get();
        RpgConfig.DOMAIN_GLOWSTONE_CHANCE = DOMAIN_GLOWSTONE_CHANCE.get();
        RpgConfig.DOMAIN_END_WEAKNESS_TICKS = DOMAIN_END_WEAKNESS_TICKS.get();
        RpgConfig.DOMAIN_END_WEAKNESS_LEVEL = DOMAIN_END_WEAKNESS_LEVEL.get();
        RpgConfig.DOMAIN_LEVITATION_TICKS = DOMAIN_LEVITATION_TICKS.get();

        // 被动 - 全局
        RpgConfig.DOUBLE_EDGED_SWORD_ATTACK_BONUS = DOUBLE_EDGED_SWORD_ATTACK_BONUS.get();
        // The remaining global passive values; NONSTOP_COOLDOWN_REDUCTION_SECONDS was already
        // copied with the hunter group above.
        RpgConfig.DOUBLE_EDGED_SWORD_HP_REDUCTION = DOUBLE_EDGED_SWORD_HP_REDUCTION.get();
        RpgConfig.SKILL_MASTER_CRIT_DAMAGE_BONUS = SKILL_MASTER_CRIT_DAMAGE_BONUS.get();
        RpgConfig.SKILL_MASTER_ATTACK_SPEED_BONUS = SKILL_MASTER_ATTACK_SPEED_BONUS.get();
        RpgConfig.NUCLEAR_EXPLOSION_CRIT_RATE = NUCLEAR_EXPLOSION_CRIT_RATE.get();
        RpgConfig.NUCLEAR_EXPLOSION_MULTI_CRIT_CHANCE = NUCLEAR_EXPLOSION_MULTI_CRIT_CHANCE.get();
        RpgConfig.DOUBLE_CAST_CHANCE = DOUBLE_CAST_CHANCE.get();

        // 传奇
        RpgConfig.LEGENDARY_LEVEL = LEGENDARY_LEVEL.get();
        // Legendary copies start with the level threshold, which was defined in the leveling
        // table, followed by the burst settings.
        RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS = LEGENDARY_BURST_COOLDOWN_TICKS.get();
        RpgConfig.LEGENDARY_BURST_DURATION_TICKS = LEGENDARY_BURST_DURATION_TICKS.get();
        RpgConfig.LEGENDARY_BURST_AMOUNT = LEGENDARY_BURST_AMOUNT.get();

        // 血战士
        RpgConfig.BLOOD_FIEND_STRENGTH_ATTACK_PER = BLOOD_FIEND_STRENGTH_ATTACK_PER.get();

        // 血脉亲系
        RpgConfig.BLOOD_SCION_HEAL_PER_HIT = BLOOD_SCION_HEAL_PER_HIT.get();
        // Each legendary group below copies the keys of the matching legendary table, in
        // definition order.
        RpgConfig.BLOOD_SCION_EXTRA_ATTACK_PER_STR = BLOOD_SCION_EXTRA_ATTACK_PER_STR.get();

        // 血淤
        RpgConfig.BLOOD_SLUDGE_HIT_ATTACK_BUFF = BLOOD_SLUDGE_HIT_ATTACK_BUFF.get();
        RpgConfig.BLOOD_SLUDGE_HIT_BUFF_TICKS = BLOOD_SLUDGE_HIT_BUFF_TICKS.get();

        // 幻魅使徒
        RpgConfig.MAGIC_APOSTLE_SHADOW_SLASH_DELAY = MAGIC_APOSTLE_SHADOW_SLASH_DELAY.get();
        RpgConfig.MAGIC_APOSTLE_SHADOW_SLASH_LEVEL = MAGIC_APOSTLE_SHADOW_SLASH_LEVEL.get();

        // 圣光骑士
        RpgConfig.LIGHT_KNIGHT_HOLY_STRIKE_CD = LIGHT_KNIGHT_HOLY_STRIKE_CD.get();
        RpgConfig.LIGHT_KNIGHT_HOLY_STRIKE_LEVEL = LIGHT_KNIGHT_HOLY_STRIKE_LEVEL.get();

        // 神圣之刃
        RpgConfig.HOLY_BLADE_SPELL_POWER_HP_RATIO = HOLY_BLADE_SPELL_POWER_HP_RATIO.get();

        // 超魔法师
        RpgConfig.LEGEND_MAGE_DOUBLE_CAST_CHANCE = LEGEND_MAGE_DOUBLE_CAST_CHANCE.get();
        RpgConfig.LEGEND_MAGE_SPELL_POWER_PER_CAST = LEGEND_MAGE_SPELL_POWER_PER_CAST.get();
        // The duration is copied as an Integer unboxed to int, like the other whole-count
        // settings.
        RpgConfig.LEGEND_MAGE_SPELL_POWER_DURATION = LEGEND_MAGE_SPELL_POWER_DURATION.get();

        // 元素法师
        RpgConfig.ELEMENTALIST_FIRE_SPELL_BONUS = ELEMENTALIST_FIRE_SPELL_BONUS.get();
        RpgConfig.ELEMENTALIST_ICE_SPELL_BONUS = ELEMENTALIST_ICE_SPELL_BONUS.get();
        RpgConfig.ELEMENTALIST_LIGHTNING_SPELL_BONUS = ELEMENTALIST_LIGHTNING_SPELL_BONUS.get();

        // 神秘法师
        RpgConfig.ARCANE_MAGE_GRAVITY_CD = ARCANE_MAGE_GRAVITY_CD.get();
        RpgConfig.ARCANE_MAGE_GRAVITY_LEVEL = ARCANE_MAGE_GRAVITY_LEVEL.get();

        // 邪威教徒
        RpgConfig.EVIL_CULTIST_SCULK_CD = EVIL_CULTIST_SCULK_CD.get();
        RpgConfig.EVIL_CULTIST_SCULK_LEVEL = EVIL_CULTIST_SCULK_LEVEL.get();

        // 邪威追光者
        RpgConfig.EVIL_TRACER_RAY_CHANCE = EVIL_TRACER_RAY_CHANCE.get();
        RpgConfig.EVIL_TRACER_RAY_LEVEL = EVIL_TRACER_RAY_LEVEL.get();

        // 邪威使徒
        RpgConfig.EVIL_APOSTLE_WITHER_LEVEL = EVIL_APOSTLE_WITHER_LEVEL.get();

        // 暗影刺客
        RpgConfig.SHADOW_ASSASSIN_DARK_LIGHT_LEVEL = SHADOW_ASSASSIN_DARK_LIGHT_LEVEL.get();
        RpgConfig.SHADOW_ASSASSIN_DARK_CRIT_RATE = SHADOW_ASSASSIN_DARK_CRIT_RATE.get();
        RpgConfig.SHADOW_ASSASSIN_DARK_CRIT_DAMAGE = SHADOW_ASSASSIN_DARK_CRIT_DAMAGE.get();

        // 狩魂使
        RpgConfig.HUNTER_KILL_HEAL = HUNTER_KILL_HEAL.get();
        RpgConfig.HUNTER_KILL_ATTACK_BUFF = HUNTER_KILL_ATTACK_BUFF.get();
        RpgConfig.HUNTER_KILL_BUFF_DURATION = HUNTER_KILL_BUFF_DURATION.get();

        // 剑圣
        RpgConfig.EXTINCTION_SWEEP_RANGE = EXTINCTION_SWEEP_RANGE.get();

        // 一击产生
        RpgConfig.ONE_STRIKE_CRIT_RATE = ONE_STRIKE_CRIT_RATE.get();
        RpgConfig.ONE_STRIKE_CRIT_DAMAGE = ONE_STRIKE_CRIT_DAMAGE.get();
        RpgConfig.ONE_STRIKE_COOLDOWN = ONE_STRIKE_COOLDOWN.get();

        // 毁灭
        RpgConfig.DESTRUCTION_DEATH_INVULN_TICKS = DESTRUCTION_DEATH_INVULN_TICKS.get();
        RpgConfig.DESTRUCTION_TURRET_LEVEL = DESTRUCTION_TURRET_LEVEL.get();
        RpgConfig.DESTRUCTION_TURRET_CHANCE = DESTRUCTION_TURRET_CHANCE.get();

        // 各领域独立
        RpgConfig.DEIFIED_DOMAIN_RADIUS = DEIFIED_DOMAIN_RADIUS.get();
        // Per-domain values are copied after the deified radius, covering the blood through hunter
        // sub-tables in the order they were defined.
        RpgConfig.BLOOD_DOMAIN_GLOWSTONE_CHANCE = BLOOD_DOMAIN_GLOWSTONE_CHANCE.get();
        RpgConfig.BLOOD_DOMAIN_RADIUS = BLOOD_DOMAIN_RADIUS.get();
        RpgConfig.BLOOD_DOMAIN_PULL_STRENGTH = BLOOD_DOMAIN_PULL_STRENGTH.get();
        RpgConfig.BLOOD_DOMAIN_ATTACK_BONUS = BLOOD_DOMAIN_ATTACK_BONUS.get();
        RpgConfig.BLOOD_DOMAIN_CRIT_BONUS = BLOOD_DOMAIN_CRIT_BONUS.get();
        RpgConfig.BLOOD_DOMAIN_SPELL_LEVEL = BLOOD_DOMAIN_SPELL_LEVEL.get();
        RpgConfig.PALADIN_DOMAIN_DAMAGE_REDUCTION = PALADIN_DOMAIN_DAMAGE_REDUCTION.get();
        RpgConfig.PALADIN_DOMAIN_ATTACK_BONUS = PALADIN_DOMAIN_ATTACK_BONUS.get();
        RpgConfig.PALADIN_DOMAIN_HP_REGEN = PALADIN_DOMAIN_HP_REGEN.get();
        RpgConfig.PALADIN_DOMAIN_SPELL_LEVEL = PALADIN_DOMAIN_SPELL_LEVEL.get();
        RpgConfig.MAGIC_SWORDSMAN_DOMAIN_CRIT_RATE = MAGIC_SWORDSMAN_DOMAIN_CRIT_RATE.get();
        RpgConfig.MAGIC_SWORDSMAN_DOMAIN_SPELL_POWER = MAGIC_SWORDSMAN_DOMAIN_SPELL_POWER.get();
        RpgConfig.MAGIC_SWORDSMAN_DOMAIN_ATTACK_BONUS = MAGIC_SWORDSMAN_DOMAIN_ATTACK_BONUS.get();
        RpgConfig.MAGIC_SWORDSMAN_DOMAIN_SPELL_LEVEL = MAGIC_SWORDSMAN_DOMAIN_SPELL_LEVEL.get();
        RpgConfig.ARCHMAGE_DOMAIN_COOLDOWN = ARCHMAGE_DOMAIN_COOLDOWN.get();
        RpgConfig.ARCHMAGE_DOMAIN_SPELL_POWER = ARCHMAGE_DOMAIN_SPELL_POWER.get();
        RpgConfig.ARCHMAGE_DOMAIN_MANA_REGEN = ARCHMAGE_DOMAIN_MANA_REGEN.get();
        RpgConfig.ARCHMAGE_DOMAIN_SPELL_LEVEL = ARCHMAGE_DOMAIN_SPELL_LEVEL.get();
        RpgConfig.WARLOCK_DOMAIN_COOLDOWN = WARLOCK_DOMAIN_COOLDOWN.get();
        RpgConfig.WARLOCK_DOMAIN_SPELL_POWER = WARLOCK_DOMAIN_SPELL_POWER.get();
        RpgConfig.WARLOCK_DOMAIN_MANA_REGEN = WARLOCK_DOMAIN_MANA_REGEN.get();
        RpgConfig.WARLOCK_DOMAIN_SPELL_LEVEL = WARLOCK_DOMAIN_SPELL_LEVEL.get();
        RpgConfig.WARLOCK_DOMAIN_SCULK_CHANCE = WARLOCK_DOMAIN_SCULK_CHANCE.get();
        RpgConfig.SUMMONER_DOMAIN_MAX_HP = SUMMONER_DOMAIN_MAX_HP.get();
        RpgConfig.SUMMONER_DOMAIN_SPELL_POWER = SUMMONER_DOMAIN_SPELL_POWER.get();
        RpgConfig.SUMMONER_DOMAIN_MOVE_SPEED = SUMMONER_DOMAIN_MOVE_SPEED.get();
        RpgConfig.SUMMONER_DOMAIN_SPELL_LEVEL = SUMMONER_DOMAIN_SPELL_LEVEL.get();
        RpgConfig.SUMMONER_DOMAIN_GLOWSTONE_CHANCE = SUMMONER_DOMAIN_GLOWSTONE_CHANCE.get();
        RpgConfig.ASSASSIN_DOMAIN_CRIT_RATE = ASSASSIN_DOMAIN_CRIT_RATE.get();
        RpgConfig.ASSASSIN_DOMAIN_CRIT_DAMAGE = ASSASSIN_DOMAIN_CRIT_DAMAGE.get();
        RpgConfig.ASSASSIN_DOMAIN_MOVE_SPEED = ASSASSIN_DOMAIN_MOVE_SPEED.get();
        RpgConfig.ASSASSIN_DOMAIN_SPELL_LEVEL = ASSASSIN_DOMAIN_SPELL_LEVEL.get();
        RpgConfig.ASSASSIN_DOMAIN_OBSIDIAN_CHANCE = ASSASSIN_DOMAIN_OBSIDIAN_CHANCE.get();
        RpgConfig.SNIPER_DOMAIN_CRIT_RATE = SNIPER_DOMAIN_CRIT_RATE.get();
        RpgConfig.SNIPER_DOMAIN_CRIT_DAMAGE = SNIPER_DOMAIN_CRIT_DAMAGE.get();
        RpgConfig.SNIPER_DOMAIN_PROJECTILE_DAMAGE = SNIPER_DOMAIN_PROJECTILE_DAMAGE.get();
        RpgConfig.SNIPER_DOMAIN_SHULKER_CHANCE = SNIPER_DOMAIN_SHULKER_CHANCE.get();
        RpgConfig.HUNTER_DOMAIN_CRIT_RATE = HUNTER_DOMAIN_CRIT_RATE.get();
        RpgConfig.HUNTER_DOMAIN_CRIT_DAMAGE = HUNTER_DOMAIN_CRIT_DAMAGE.get();
        RpgConfig.HUNTER_DOMAIN_PROJECTILE_DAMAGE = HUNTER_DOMAIN_PROJECTILE_DAMAGE.get();
        RpgConfig.HUNTER_DOMAIN_SPELL_LEVEL = HUNTER_DOMAIN_SPELL_LEVEL.get();
        RpgConfig.HUNTER_DOMAIN_MOSS_CHANCE = HUNTER_DOMAIN_MOSS_CHANCE.get();

        // 被动抽取等级
        RpgConfig.PASSIVE_BASIC_DRAW_LEVELS[0] = PASSIVE_BASIC_DRAW_LEVELS_ARR[0].get();
        // Each assignment writes one fixed index, so RpgConfig's draw level arrays must hold at
        // least three elements or these lines throw ArrayIndexOutOfBoundsException.
        RpgConfig.PASSIVE_BASIC_DRAW_LEVELS[1] = PASSIVE_BASIC_DRAW_LEVELS_ARR[1].get();
        RpgConfig.PASSIVE_BASIC_DRAW_LEVELS[2] = PASSIVE_BASIC_DRAW_LEVELS_ARR[2].get();
        RpgConfig.PASSIVE_ADVANCED_DRAW_LEVELS[0] = PASSIVE_ADVANCED_DRAW_LEVELS_ARR[0].get();
        RpgConfig.PASSIVE_ADVANCED_DRAW_LEVELS[1] = PASSIVE_ADVANCED_DRAW_LEVELS_ARR[1].get();
        RpgConfig.PASSIVE_ADVANCED_DRAW_LEVELS[2] = PASSIVE_ADVANCED_DRAW_LEVELS_ARR[2].get();

        // 生物经验加成
        RpgConfig.MOB_XP_BONUSES.clear();
        // The table was cleared just before this loop, so entries removed from the file since the
        // last load do not survive a reload; an empty list leaves the table empty.
        for (String entry : MOB_XP_BONUSES.get()) {
            // The limit of 3 splits at the first two colons only. For example,
            // minecraft:zombie:10.0 becomes minecraft, zombie and 10.0, while a:b:c:d becomes a, b
            // and c:d.
            String[] parts = entry.split(":", 3);
            // Entries with fewer than three parts, such as zombie:10, are skipped without any
            // message.
            if (parts.length == 3) {
                try {
                    // The key rejoins the first two parts, giving minecraft:zombie with value 10.0
                    // for the example above. Double.parseDouble trims surrounding whitespace and
                    // accepts negative numbers, so those are stored as given; text that does not
                    // parse, such as c:d, throws NumberFormatException, which the empty catch
                    // drops, so the entry is left out.
                    RpgConfig.MOB_XP_BONUSES.put(parts[0] + ":" + parts[1], Double.parseDouble(parts[2]));
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }
}
