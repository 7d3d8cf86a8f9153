/*
 * Holds the mod's tunable numbers as public static fields on one class that cannot be
 * instantiated, grouped under section banners for levelling, base stats, attribute conversion,
 * class skills and passives, domains and the boss. No method computes anything; other code reads
 * each field when it refers to it. Because none of the fields is final, a reassignment at runtime
 * is seen by every later read, with no validation of range or units. The one collection,
 * MOB_XP_BONUSES, starts as an empty HashMap, so a lookup for any mob key returns null until
 * entries are added. Most tick counts here follow the in-file comments' rate of 20 ticks per
 * second, so 200 ticks is 10 seconds.
 */
package cn.lanvovik.rpg_system_mod_1784632499.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有可调优参数的默认值与运行时引用。
 */
public final class RpgConfig {
    /**
     * The private constructor means the class is never instantiated, so every value is reached
     * through its static field.
     */
    private RpgConfig() {}

    // ===== 等级与加点 =====
    /** 普通等级上限。 */
    public static int MAX_LEVEL = 100;
    /** 神格化后允许的最高等级。 */
    public static int DEIFIED_MAX_LEVEL = 150;
    /** 成为神格所需的最低等级。 */
    public static int DEIFICATION_REQUIRED_LEVEL = 100;
    /** 每级获得的属性点。 */
    public static int POINTS_PER_LEVEL = 3;
    /** 神格化后每级获得的属性点。 */
    public static int DEIFIED_POINTS_PER_LEVEL = 10;
    /** 神格化后经验倍率。 */
    public static double DEIFIED_EXP_MULTIPLIER = 1.2D;
    /** 神格化后受到伤害减免比例（0.8 = 80%）。 */
    public static double DEIFIED_DAMAGE_REDUCTION = 0.8D;
    /** 神格化后每秒回复量。 */
    public static double DIVINITY_HEAL_PER_SECOND = 3.0D;
    /** 怪物经验加成。 */
    public static Map<String, Double> MOB_XP_BONUSES = new HashMap<>();

    // ===== 基础属性 =====
    /** 基础最大生命值（未投入力量/体力前）。 */
    public static double BASE_HEALTH = 20.0D;
    /** 基础攻击力（未投入力量前）。 */
    public static double BASE_ATTACK = 1.0D;
    /** 基础防御力。 */
    public static double BASE_DEFENSE = 0.0D;

    // ===== 职业与技能 =====
    /** 是否允许更换职业。 */
    public static boolean CLASS_CHANGEABLE = false;
    /** 技能栏容量。 */
    public static int SKILL_SLOTS = 4;
    /** 被动槽容量。 */
    public static int PASSIVE_SLOTS = 10;
    /** 技能释放后的冷却 ticks。 */
    public static int SKILL_COOLDOWN_TICKS = 30;
    /** 技能默认满级。 */
    public static int MAX_SKILL_LEVEL = 5;
    /** 技能解锁所需等级。 */
    public static int SKILL_UNLOCK_LEVEL = 5;

    // ===== 被动系统 =====
    /** 被动触发基础概率。 */
    public static double PASSIVE_TRIGGER_CHANCE_BASE = 1.0D;
    /** 被动触发最大概率上限。 */
    public static double PASSIVE_TRIGGER_CHANCE_MAX = 1.0D;
    /** 被动最大数量。 */
    public static int MAX_PASSIVES = 10;
    /** 被动内置冷却 ticks，0 = 无冷却。 */
    public static int PASSIVE_COOLDOWN_TICKS = 0;

    // ===== 经验值参数 =====
    /** 每级阈值基础经验值。 */
    public static int EXP_PER_LEVEL_BASE = 100;
    /** 经验曲线 level ^ power。 */
    public static double EXP_LEVEL_POWER = 2.0D;
    /** 每点最大生命值转化经验。 */
    public static double EXP_PER_MAX_HEALTH = 1.0D;
    /** 经验获取倍率。 */
    public static double EXP_MULTIPLIER = 1.0D;

    // ===== 属性转化系数 =====
    /** 力量→攻击力：每点增加的攻击力（可被职业覆盖）。 */
    public static double STRENGTH_ATTACK_PER_POINT = 0.5D;
    /** 力量→护甲值：每点增加的护甲值。 */
    public static double STRENGTH_ARMOR_PER_POINT = 0.5D;
    /** 力量→击退抗性：每点增加 10%。 */
    public static double STRENGTH_KNOCKBACK_PER_POINT = 0.1D;
    /** 体力→最大生命值：每点增加的 HP（可被职业覆盖）。 */
    public static int VITALITY_HP_PER_POINT = 2;
    /** 体力→生命恢复：每点增加的每秒回复量。 */
    public static double VITALITY_HEALTH_REGEN_PER_POINT = 0.01D;
    /** 体力→护甲值：每点增加的护甲值。 */
    public static double VITALITY_ARMOR_PER_POINT = 0.1D;
    /** 智力→最大法力值：每点增加的魔法上限。 */
    public static int INTELLIGENCE_MANA_PER_POINT = 10;
    /** 智力→法力恢复：每点增加的每秒回复量。 */
    public static double INTELLIGENCE_MANA_REGEN_PER_POINT = 0.1D;
    /** 智力→法术威力：每点增加的技能伤害倍率。 */
    public static double INTELLIGENCE_SPELL_POWER_PER_POINT = 0.02D;
    /** 敏捷→移动速度：每点增加的移动速度比例。 */
    public static double AGILITY_SPEED_PER_POINT = 0.01D;
    /** 敏捷→跳跃高度：每点增加的跳跃比例。 */
    public static double AGILITY_JUMP_PER_POINT = 0.02D;
    /** 敏捷→暴击伤害：每点增加的暴击伤害加成。 */
    public static double AGILITY_CRIT_DAMAGE_PER_POINT = 0.01D;
    /** 幸运→掉落加成：每点增加的掉落加成。 */
    public static double LUCK_LOOT_BONUS_PER_POINT = 0.1D;
    /** 幸运→暴击率：每点增加的暴击概率。 */
    public static double LUCK_CRIT_RATE_PER_POINT = 0.01D;
    /** 幸运→稀有掉率：每点增加的稀有掉落概率。 */
    public static double LUCK_RARE_DROP_PER_POINT = 0.01D;

    // ===== 被动抽取系统 =====
    /** 每隔多少等级提供一次被动抽取机会。 */
    public static int PASSIVE_DRAW_LEVEL_INTERVAL = 10;
    /** 基础被动抽取等级。 */
    public static int[] PASSIVE_BASIC_DRAW_LEVELS = {10, 30, 70};
    /** 进阶被动抽取等级。 */
    public static int[] PASSIVE_ADVANCED_DRAW_LEVELS = {20, 40, 80};
    /** 默认普通攻击暴击倍率。 */
    public static double BASE_CRIT_MULTIPLIER = 2.0D;

    // ===== 战士系列参数 =====
    /** 战士：每点力量增加的攻击力。 */
    public static double WARRIOR_STRENGTH_ATTACK_PER_POINT = 1.0D;
    /** 战士：每点体力增加的生命值。 */
    public static int WARRIOR_VITALITY_HP_PER_POINT = 3;

    // ===== 法师/弓箭手属性参数 =====
    /** 法师：每点智力增加的法力上限。 */
    public static int MAGE_INTELLIGENCE_MANA_PER_POINT = 15;
    /** 法师：每点智力减少的冷却比例。 */
    public static double MAGE_INTELLIGENCE_COOLDOWN_PER_POINT = 0.01D;
    /** 弓箭手：每点敏捷增加的拉弓速度。 */
    public static double ARCHER_AGILITY_DRAW_SPEED_PER_POINT = 0.04D;
    /** 弓箭手：每点幸运增加的暴击率。 */
    public static double ARCHER_LUCK_CRIT_RATE_PER_POINT = 0.06D;
    /** 弓箭手：每点敏捷增加的弹射物伤害。 */
    public static double ARCHER_AGILITY_PROJECTILE_PER_POINT = 0.05D;

    // ===== 战士被动参数 =====
    /** 连击风暴：层数超时 ticks。 */
    public static int COMBO_STORM_TIMEOUT_TICKS = 100;
    /** 连击风暴：最大层数。 */
    public static int COMBO_STORM_MAX_STACKS = 50;
    /** 连击风暴：每层伤害加成。 */
    public static double COMBO_STORM_DAMAGE_PER_STACK = 0.02D;
    /** 格挡持续 ticks。 */
    public static int BLOCK_DURATION_TICKS = 40;
    /** 格挡减伤比例。 */
    public static double BLOCK_DAMAGE_REDUCTION = 0.3D;
    /** 复仇：每层伤害加成。 */
    public static double REVENGE_DAMAGE_BONUS = 0.1D;
    /** 复仇：最大层数。 */
    public static int REVENGE_MAX_STACKS = 10;
    /** 复仇：持续 ticks。 */
    public static int REVENGE_DURATION_TICKS = 100;
    /** 格挡反伤比例。 */
    public static double BLOCK_DAMAGE_REFLECTION = 0.5D;

    // ===== 魔法系列参数 =====
    /** 烈焰剑所需技能等级。 */
    public static int FLAME_BLADE_SPELL_LEVEL = 5;
    /** 烈焰剑目标燃烧时间（tick）。 */
    public static int FLAME_BLADE_BURN_TICKS = 100;
    /** 烈焰剑额外火焰伤害比例（0.3 = 30%）。 */
    public static double FLAME_BLADE_BURNING_BONUS = 0.3D;
    /** 烈焰剑触发概率。 */
    public static double FLAME_BLADE_TRIGGER_CHANCE = 0.3D;
    /** 冰霜剑所需技能等级。 */
    public static int ICE_BLADE_SPELL_LEVEL = 3;
    /** 冰霜剑冰冻减速持续时间（tick）。 */
    public static int ICE_BLADE_SLOWNESS_TICKS = 60;
    /** 冰霜剑冷却（tick）。 */
    public static int ICE_BLADE_COOLDOWN_TICKS = 100;
    /** 冰霜剑伤害倍率。 */
    public static double ICE_BLADE_DAMAGE_MULTIPLIER = 2.0D;
    /** 冰霜剑周期触发间隔（tick）。 */
    public static int ICE_BLADE_PERIODIC_INTERVAL = 10;
    /** 冰霜剑触发概率。 */
    public static double ICE_BLADE_TRIGGER_CHANCE = 0.2D;
    /** 雷霆剑所需技能等级。 */
    public static int LIGHTNING_SWORD_SPELL_LEVEL = 5;
    /** 雷霆剑每层加成伤害比例。 */
    public static double LIGHTNING_SWORD_DAMAGE_PER_STACK = 0.05D;
    /** 雷霆剑最大充能层数。 */
    public static int LIGHTNING_SWORD_MAX_STACKS = 10;
    /** 雷霆剑触发概率。 */
    public static double LIGHTNING_SWORD_TRIGGER_CHANCE = 0.2D;
    /** 无限魔力大师：最大法力加成。 */
    public static int UNLIMITED_POWER_MASTER_MAX_MANA_BONUS = 1000;
    /** 二段施法触发概率。 */
    public static double DOUBLE_CAST_CHANCE = 0.4D;
    /** 无限魔力大师：减少施放所需的读条时间比例。 */
    public static double UNLIMITED_POWER_MASTER_CAST_TIME_REDUCTION = 0.5D;
    /** 无限魔力大师：缩短冷却时间比例。 */
    public static double UNLIMITED_POWER_MASTER_COOLDOWN_REDUCTION = 0.3D;
    /** 无限魔力：缩短冷却时间比例（0.5 = 50%缩短）。 */
    public static double UNLIMITED_POWER_COOLDOWN_REDUCTION = 0.5D;
    /** 瞬发：施放读条缩减（10000 = 实际无读条）。 */
    public static double INSTANT_CAST_CAST_TIME_REDUCTION = 10000.0D;
    /** 月镜反射：伤害转化为魔力恢复比例（默认 30%）。 */
    public static double MOON_REFLECTION_DAMAGE_TO_MANA = 0.30D;
    /** 月镜反射：伤害惩罚比例。 */
    public static double MOON_REFLECTION_DAMAGE_PENALTY = 0.30D;

    // ===== 弓箭手与法师技能参数 =====
    /** 狙击冷却（tick）。 */
    public static int SNIPE_COOLDOWN_TICKS = 20;
    /** 狙击暴击伤害加成。 */
    public static double SNIPE_CRIT_DAMAGE_BONUS = 2.0D;
    /** 快速拔射冷却（tick）。 */
    public static int QUICK_DRAW_COOLDOWN_TICKS = 30;
    /** 快速拔射技能等级。 */
    public static int QUICK_DRAW_SPELL_LEVEL = 10;
    /** 一击必中冷却（tick）。 */
    public static int ONE_SHOT_COOLDOWN_TICKS = 40;
    /** 一击必中技能等级。 */
    public static int ONE_SHOT_SPELL_LEVEL = 5;
    /** 雷击冷却（tick）。 */
    public static int LIGHTNING_STRIKE_COOLDOWN_TICKS = 30;
    /** 雷击技能等级。 */
    public static int LIGHTNING_STRIKE_SPELL_LEVEL = 10;
    /** 雷击魔法伤害倍率。 */
    public static double LIGHTNING_STRIKE_MAGIC_DAMAGE_MULTIPLIER = 0.5D;
    /** 雷击持续时间（tick）。 */
    public static int LIGHTNING_STRIKE_DURATION_TICKS = 100;
    /** 元素反应基础伤害。 */
    public static double ELEMENTAL_REACTION_BASE_DAMAGE = 10.0D;
    /** 专精：法术威力加成。 */
    public static double EXPERTISE_SPELL_POWER_BONUS = 0.5D;
    /** 自动炮台开火间隔（tick）。 */
    public static int AUTO_TURRET_FIRE_INTERVAL = 12;
    /** 自动炮台冷却（tick）。 */
    public static int AUTO_TURRET_COOLDOWN_TICKS = 40;
    /** 元素反应：每层法术威力加成。 */
    public static double ELEMENTAL_REACTION_SPELL_POWER_PER_STACK = 0.1D;
    /** 元素反应：最大层数。 */
    public static int ELEMENTAL_REACTION_MAX_STACKS = 5;
    /** 元素反应：持续时间（tick）。 */
    public static int ELEMENTAL_REACTION_DURATION_TICKS = 100;
    /** 专精：每多少次施法获得一点智力。 */
    public static int EXPERTISE_SPELLS_PER_INT = 10;
    /** 专精：最多获得的智力。 */
    public static int EXPERTISE_MAX_INT_GAIN = 100;
    /** 多重射击第二击伤害倍率。 */
    public static double MULTI_SHOT_SECOND_HIT_MULTIPLIER = 2.0D;
    /** 转职所需等级。 */
    public static int ADVANCEMENT_LEVEL = 25;

    // ===== 刺客系列参数 =====
    /** 猎人标记击杀回血量。 */
    public static double HUNTER_KILL_HEAL = 10.0D;
    /** 猎人标记击杀攻击加成比例。 */
    public static double HUNTER_KILL_ATTACK_BUFF = 0.05D;
    /** 猎人标记击杀攻击加成持续时间ticks。 */
    public static int HUNTER_KILL_BUFF_DURATION = 400;
    /** 猎人标记领域中毒概率。 */
    public static double HUNTER_KILL_DOMAIN_POISON_CHANCE = 0.20D;
    /** 猎人标记领域中毒等级。 */
    public static int HUNTER_KILL_DOMAIN_POISON_LEVEL = 5;
    /** 影武者暗光等级。 */
    public static int SHADOW_ASSASSIN_DARK_LIGHT_LEVEL = 10;
    /** 影武者暗光暴击率加成。 */
    public static double SHADOW_ASSASSIN_DARK_CRIT_RATE = 2.0D;
    /** 影武者暗光暴击伤害加成。 */
    public static double SHADOW_ASSASSIN_DARK_CRIT_DAMAGE = 1.0D;

    // ===== 血刃系列参数 =====
    /** 血刃体攻击速度加成比例（每点 0.01）。 */
    public static double BLOOD_SWORD_ATTACK_SPEED_PER_POINT = 0.01D;
    /** 血刃力量攻击力加成比例（每点 1.5）。 */
    public static double BLOOD_SWORD_STRENGTH_ATTACK_PER_POINT = 1.5D;
    /** 刀宴绽放触发概率（每击 20%）。 */
    public static double BLOOD_SLASH_STRIKE_TRIGGER_CHANCE = 0.20D;
    /** 刀宴绽放解锁所需魔法技能等级。 */
    public static int BLOOD_SLASH_STRIKE_SPELL_LEVEL = 3;
    /** 迅刀回血CD（tick）。 */
    public static int BLOOD_HIDE_COOLDOWN_TICKS = 300;
    /** 迅刀回血解锁所需魔法技能等级。 */
    public static int BLOOD_HIDE_SPELL_LEVEL = 3;
    /** 嗜血封魂建立时的暴击率加成（+100%）。 */
    public static double BLOOD_HIDE_CRIT_RATE_BONUS = 1.0D;
    /** 嗜血封魂暴击加成持续时间（60 tick = 3秒）。 */
    public static int BLOOD_HIDE_CRIT_DURATION_TICKS = 60;
    /** 复仇狂刀CD（2分钟）。 */
    public static int BLOOD_REVENGE_COOLDOWN_TICKS = 2400;
    /** 复仇狂刀攻击力加成（+100%）。 */
    public static double BLOOD_REVENGE_ATTACK_BONUS = 1.0D;
    /** 复仇狂刀暴击率加成（+100%）。 */
    public static double BLOOD_REVENGE_CRIT_RATE_BONUS = 1.0D;
    /** 复仇狂刀持续时间（200 tick = 10秒）。 */
    public static int BLOOD_REVENGE_BUFF_DURATION_TICKS = 200;
    /** 复仇狂刀回血量（固定 35 HP）。 */
    public static double BLOOD_REVENGE_HEAL_AMOUNT = 35.0D;

    // ===== 护卫→圣骑士参数 =====
    /** 圣骑士：体力→HP（每点 2 HP）。 */
    public static int PALADIN_VITALITY_HP_PER_POINT = 2;
    /** 圣骑士：击退抗性（每点 +1%）。 */
    public static double PALADIN_KNOCKBACK_PER_POINT = 0.01D;
    /** 审判冷却（tick）。 */
    public static int JUDGMENT_COOLDOWN_TICKS = 100;
    /** 审判技能等级。 */
    public static int JUDGMENT_SPELL_LEVEL = 5;
    /** 圣骑士：审判增伤比例。 */
    public static double JUDGMENT_DAMAGE_BONUS = 0.50D;
    /** 圣骑士：审判增伤持续时间。 */
    public static int JUDGMENT_DAMAGE_DURATION_TICKS = 60;
    /** 守护者冷却（tick）。 */
    public static int GUARDIAN_COOLDOWN_TICKS = 200;
    /** 守护者技能等级。 */
    public static int GUARDIAN_SPELL_LEVEL = 10;
    /** 不灭冷却（tick）。 */
    public static int UNDYING_COOLDOWN_TICKS = 1200;

    // ===== 魔剑士参数 =====
    /** 魔剑士：每点力量增加的法力上限。 */
    public static int MAGIC_SWORDSMAN_STRENGTH_MANA_PER_POINT = 5;
    /** 魔剑士：每点力量增加的法术威力。 */
    public static double MAGIC_SWORDSMAN_STRENGTH_SPELL_POWER_PER_POINT = 0.01D;
    /** 魔剑士：每点智力增加的攻击力。 */
    public static double MAGIC_SWORDSMAN_INTELLIGENCE_ATTACK_PER_POINT = 1.0D;
    /**
     * A cooldown of 400 ticks is 20 seconds at 20 ticks per second. It pairs with the int skill
     * level on the next line, in the same cooldown-plus-level shape as the other skill blocks in
     * this file.
     */
    public static int MAGIC_BLADE_COOLDOWN_TICKS = 400;
    public static int MAGIC_BLADE_SPELL_LEVEL = 5;
    /**
     * A cooldown of 340 ticks is 17 seconds. MAGIC_BIND_SPELL_LEVEL below is 1, the lowest level
     * value among the skill-level fields shown.
     */
    public static int MAGIC_BIND_COOLDOWN_TICKS = 340;
    public static int MAGIC_BIND_SPELL_LEVEL = 1;
    /**
     * A trigger chance stored as a fraction, as with the other chance fields: 0.2 is 20 percent,
     * matching how BLOOD_SLASH_STRIKE_TRIGGER_CHANCE documents 0.20 as 20 percent per hit.
     */
    public static double TEN_THOUSAND_SWORDS_TRIGGER_CHANCE = 0.2D;
    public static int TEN_THOUSAND_SWORDS_SPELL_LEVEL = 5;
    /**
     * A cooldown of 400 ticks is 20 seconds, the same value as MAGIC_BLADE_COOLDOWN_TICKS. The two
     * are separate fields, so retuning one leaves the other unchanged.
     */
    public static int TEN_THOUSAND_SWORDS_COOLDOWN_TICKS = 400;
    /** 万剑：每个召唤物的伤害加成。 */
    public static double TEN_THOUSAND_SWORDS_DAMAGE_PER_SUMMON = 0.15D;

    // ===== 大法师参数 =====
    /** 大法师：每点智力增加的法术威力。 */
    public static double ARCHMAGE_INTELLIGENCE_SPELL_POWER_PER_POINT = 0.02D;
    /**
     * A cooldown of 300 ticks (15 seconds) set against an OVERLOAD_DURATION_TICKS of 200 (10
     * seconds). At these defaults the cooldown is 100 ticks longer than the duration.
     */
    public static int OVERLOAD_COOLDOWN_TICKS = 300;
    public static int OVERLOAD_DURATION_TICKS = 200;
    public static int OVERLOAD_EFFECT_LEVEL = 10;
    /**
     * A fractional trigger chance of 30 percent. The three element blocks that follow each have
     * their own level and cooldown field rather than sharing one.
     */
    public static double ELEMENTAL_BURST_TRIGGER_CHANCE = 0.3D;
    public static int ELEMENTAL_BURST_FIRE_LEVEL = 5;
    public static int ELEMENTAL_BURST_LIGHTNING_LEVEL = 6;
    public static int ELEMENTAL_BURST_ICE_LEVEL = 5;
    /**
     * Element cooldowns in ticks: fire 100 (5 s), lightning 60 (3 s), ice 40 (2 s). The levels
     * above are fire 5, lightning 6 and ice 5.
     */
    public static int ELEMENTAL_BURST_FIRE_CD = 100;
    public static int ELEMENTAL_BURST_LIGHTNING_CD = 60;
    public static int ELEMENTAL_BURST_ICE_CD = 40;
    /** 奥术心智：冷却缩减（10000 = 实际无冷却）。 */
    public static double ARCANE_MIND_COOLDOWN_REDUCTION = 10000.0D;
    /** 奥术心智：读条缩减（10000 = 实际无读条）。 */
    public static double ARCANE_MIND_CAST_TIME_REDUCTION = 10000.0D;

    // ===== 术士参数 =====
    /** 术士：每点智力增加的血系法术威力。 */
    public static double WARLOCK_INTELLIGENCE_BLOOD_SPELL_POWER_PER_POINT = 0.05D;
    /**
     * A cooldown of 300 ticks is 15 seconds. It pairs with VOID_POWER_SPELL_LEVEL of 5, the common
     * level value in this file.
     */
    public static int VOID_POWER_COOLDOWN_TICKS = 300;
    public static int VOID_POWER_SPELL_LEVEL = 5;
    /**
     * Two separate multipliers: 1.5 here and 0.5 in VOID_GAZE_SPELL_POWER. Both are doubles, so
     * fractional tuning such as 1.25 is possible without a type change.
     */
    public static double VOID_GAZE_BLOOD_SPELL_POWER = 1.5D;
    public static double VOID_GAZE_SPELL_POWER = 0.5D;
    /**
     * A cooldown of 1200 ticks is 60 seconds, and VOID_WALK_DURATION_TICKS of 200 is 10 seconds.
     * At these defaults the cooldown is six times the duration.
     */
    public static int VOID_WALK_COOLDOWN_TICKS = 1200;
    public static int VOID_WALK_DURATION_TICKS = 200;

    // ===== 召唤师参数 =====
    /** 召唤师：每点体力增加的法力上限。 */
    public static int SUMMONER_VITALITY_MANA_PER_POINT = 5;
    /** 召唤师：每点体力增加的法术威力。 */
    public static double SUMMONER_VITALITY_SPELL_POWER_PER_POINT = 0.01D;
    /** 召唤师：每点智力增加的生命值。 */
    public static double SUMMONER_INTELLIGENCE_HP_PER_POINT = 1.0D;
    /**
     * A 20 percent trigger chance as a fraction. FIGHT_TOGETHER_SUMMON_DAMAGE_BONUS of 0.4 and a
     * duration of 100 ticks (5 s) follow it.
     */
    public static double FIGHT_TOGETHER_TRIGGER_CHANCE = 0.2D;
    public static int FIGHT_TOGETHER_SPELL_LEVEL = 5;
    public static double FIGHT_TOGETHER_SUMMON_DAMAGE_BONUS = 0.4D;
    /**
     * The name has no TICKS suffix, unlike most duration fields here. The value 100 reads as 5
     * seconds under the file's 20-ticks-per-second convention.
     */
    public static int FIGHT_TOGETHER_BUFF_DURATION = 100;
    /** 众志成城：每个召唤物的伤害加成。 */
    public static double ALL_FOR_ONE_DAMAGE_PER_SUMMON = 0.1D;
    /** 众志成城：每个召唤物的法术威力加成。 */
    public static double ALL_FOR_ONE_SPELL_POWER_PER_SUMMON = 0.1D;
    /**
     * A cooldown of 200 ticks is 10 seconds, and SACRIFICE_SPELL_LEVEL of 3 is below the common
     * level of 5.
     */
    public static int SACRIFICE_COOLDOWN_TICKS = 200;
    public static int SACRIFICE_SPELL_LEVEL = 3;

    // ===== 刺客/狙击/猎人参数 =====
    /** 刺客：每点敏捷增加的攻击力。 */
    public static double ASSASSIN_AGILITY_ATTACK_PER_POINT = 1.0D;
    /** 刺客：每点敏捷增加的暴击率。 */
    public static double ASSASSIN_AGILITY_CRIT_RATE_PER_POINT = 0.01D;
    /**
     * The first of three GLASS_CANNON doubles: projectile damage 5.0, crit rate 0.3 and crit
     * damage 0.5. GLASS_CANNON_MAX_HP_REDUCTION is documented as a 0.6 fraction of maximum health.
     */
    public static double GLASS_CANNON_PROJECTILE_DAMAGE = 5.0D;
    public static double GLASS_CANNON_CRIT_RATE = 0.3D;
    public static double GLASS_CANNON_CRIT_DAMAGE = 0.5D;
    /** 玻璃大炮：最大生命值减少比例。 */
    public static double GLASS_CANNON_MAX_HP_REDUCTION = 0.6D;
    /**
     * A cooldown of 100 ticks is 5 seconds. BACKSTAB_CRIT_RATE_BONUS of 2.0 is a bonus on the
     * scale where SHADOW_ASSASSIN_DARK_CRIT_RATE also uses 2.0.
     */
    public static int BACKSTAB_COOLDOWN_TICKS = 100;
    public static double BACKSTAB_CRIT_RATE_BONUS = 2.0D;
    /**
     * The DESPERATE group holds a flat heal of 5.0, a crit-damage step of 0.1 per stack and a
     * duration of 100 ticks (5 s). As an example, 3 stacks times 0.1 gives 0.3.
     */
    public static double DESPERATE_HEAL_AMOUNT = 5.0D;
    public static double DESPERATE_CRIT_DAMAGE_PER_STACK = 0.1D;
    public static int DESPERATE_DURATION_TICKS = 100;
    /** 狙击手：每点敏捷增加的弹射物伤害。 */
    public static double SNIPER_AGILITY_PROJECTILE_DAMAGE_PER_POINT = 0.1D;
    /**
     * A double projectile-damage value of 3.0, next to SNIPER_AGILITY_PROJECTILE_DAMAGE_PER_POINT.
     * The sniper field is per point, while this one has no per-point suffix.
     */
    public static double ONE_HIT_KILL_PROJECTILE_DAMAGE = 3.0D;
    /** 猎人：每点敏捷增加的攻击力。 */
    public static double HUNTER_AGILITY_ATTACK_PER_POINT = 0.8D;
    /** 猎人：每点敏捷增加的弹射物伤害。 */
    public static double HUNTER_AGILITY_PROJECTILE_DAMAGE_PER_POINT = 0.06D;
    /**
     * LEAP_MOVE_SPEED is 0.7, and LEAP_FIRE_INTERVAL on the next line is 6 ticks. At 20 ticks per
     * second, one firing every 6 ticks is about 3.3 per second.
     */
    public static double LEAP_MOVE_SPEED = 0.7D;
    public static int LEAP_FIRE_INTERVAL = 6;
    /**
     * The two DOUBLE_HIT chances, 0.55 and 0.45, add up to exactly 1.0. Changing one without the
     * other breaks that sum.
     */
    public static double DOUBLE_HIT_FIRST_CHANCE = 0.55D;
    public static double DOUBLE_HIT_SECOND_CHANCE = 0.45D;
    /** 不停歇：减少的冷却秒数。 */
    public static double NONSTOP_COOLDOWN_REDUCTION_SECONDS = 10.0D;

    // ===== 领域通用参数 =====
    /** 领域技能所需等级。 */
    public static int DOMAIN_SKILL_LEVEL = 50;
    /** 领域开启消耗法力。 */
    public static int DOMAIN_MANA_COST = 1000;
    /** 领域维持每秒消耗法力。 */
    public static double DOMAIN_MANA_PER_SECOND = 10.0D;
    /**
     * A cooldown of 1200 ticks is 60 seconds. DOMAIN_RADIUS of 16 is half of
     * DEIFIED_DOMAIN_RADIUS, which is 32.
     */
    public static int DOMAIN_COOLDOWN_TICKS = 1200;
    /**
     * An int radius. With DOMAIN_BUILD_BATCH of 100 per batch, any count of placed blocks is split
     * into chunks of that size, for example 1000 blocks in 10 batches.
     */
    public static int DOMAIN_RADIUS = 16;
    /** 领域构建每批放置的方块数。 */
    public static int DOMAIN_BUILD_BATCH = 100;
    /**
     * A fractional 5 percent chance. The same 0.05 appears in the per-class BLOOD, SUMMONER,
     * ASSASSIN, SNIPER, HUNTER and WARLOCK chance fields, each kept separately.
     */
    public static double DOMAIN_GLOWSTONE_CHANCE = 0.05D;
    /**
     * 600 ticks is 30 seconds, paired with an int level of 3 on the next line.
     * DOMAIN_LEVITATION_TICKS of 100 is 5 seconds.
     */
    public static int DOMAIN_END_WEAKNESS_TICKS = 600;
    public static int DOMAIN_END_WEAKNESS_LEVEL = 3;
    public static int DOMAIN_LEVITATION_TICKS = 100;

    // ===== 通用被动参数 =====
    public static double DOUBLE_EDGED_SWORD_ATTACK_BONUS = 0.5D;
    /**
     * Pairs with DOUBLE_EDGED_SWORD_ATTACK_BONUS of 0.5 on the line above: 0.5 on the attack side,
     * 0.3 here.
     */
    public static double DOUBLE_EDGED_SWORD_HP_REDUCTION = 0.3D;
    /**
     * The SKILL_MASTER pair holds 0.2 for crit damage and 0.1 for attack speed, both fractional
     * doubles.
     */
    public static double SKILL_MASTER_CRIT_DAMAGE_BONUS = 0.2D;
    public static double SKILL_MASTER_ATTACK_SPEED_BONUS = 0.1D;
    public static double NUCLEAR_EXPLOSION_CRIT_RATE = 1.25D;
    /**
     * A 0.5 fraction placed next to NUCLEAR_EXPLOSION_CRIT_RATE, which is 1.25.
     */
    public static double NUCLEAR_EXPLOSION_MULTI_CRIT_CHANCE = 0.5D;

    // ===== 传奇参数 =====
    /** 传奇所需等级。 */
    public static int LEGENDARY_LEVEL = 60;
    /**
     * A cooldown of 600 ticks is 30 seconds against a 200-tick (10 s) duration.
     * LEGENDARY_BURST_AMOUNT is a 0.2 fraction.
     */
    public static int LEGENDARY_BURST_COOLDOWN_TICKS = 600;
    public static int LEGENDARY_BURST_DURATION_TICKS = 200;
    public static double LEGENDARY_BURST_AMOUNT = 0.2D;

    // ===== 血刀鬼传奇参数 =====
    /** 每点力量攻击力加成比例。 */
    public static double BLOOD_FIEND_STRENGTH_ATTACK_PER = 0.01D;
    /** 每次命中回复生命值。 */
    public static double BLOOD_SCION_HEAL_PER_HIT = 2.0D;
    /** 每点力量额外攻击力。 */
    public static double BLOOD_SCION_EXTRA_ATTACK_PER_STR = 2.0D;
    /** 血质命中攻击力加成。 */
    public static double BLOOD_SLUDGE_HIT_ATTACK_BUFF = 0.1D;
    /** 血质加成持续时间。 */
    public static int BLOOD_SLUDGE_HIT_BUFF_TICKS = 200;

    // ===== 法师→魔法使徒 幻刀领域 =====
    /** 幻刀领域影斩延迟（tick）。 */
    public static int MAGIC_APOSTLE_SHADOW_SLASH_DELAY = 20;
    /** 幻刀领域影斩等级。 */
    public static int MAGIC_APOSTLE_SHADOW_SLASH_LEVEL = 5;

    // ===== 护卫→圣武士 光之巨刀领域 =====
    /** 光之巨刀领域圣击冷却（tick）。 */
    public static int LIGHT_KNIGHT_HOLY_STRIKE_CD = 200;
    /** 光之巨刀领域圣击等级。 */
    public static int LIGHT_KNIGHT_HOLY_STRIKE_LEVEL = 5;

    // ===== 光之剑领域 =====
    /** 每点生命值提供的法术威力比例。 */
    public static double HOLY_BLADE_SPELL_POWER_HP_RATIO = 0.01D;

    // ===== 法师→传奇法师 =====
    /** 传奇法师二段施法概率。 */
    public static double LEGEND_MAGE_DOUBLE_CAST_CHANCE = 0.7D;
    /** 传奇法师：每次施法增加的法术威力。 */
    public static double LEGEND_MAGE_SPELL_POWER_PER_CAST = 0.1D;
    /** 传奇法师：法术威力加成持续时间（tick）。 */
    public static int LEGEND_MAGE_SPELL_POWER_DURATION = 200;

    // ===== 元素使者 =====
    /** 元素使者各系法术加成。 */
    public static double ELEMENTALIST_FIRE_SPELL_BONUS = 1.0D;
    /**
     * ELEMENTALIST_FIRE_SPELL_BONUS, this field and the lightning one are all 1.0. They are
     * distinct from the three ELEMENTALIST_*_SPELL_POWER_BONUS fields further down, which also
     * hold 1.0, so editing one set does not move the other.
     */
    public static double ELEMENTALIST_ICE_SPELL_BONUS = 1.0D;
    public static double ELEMENTALIST_LIGHTNING_SPELL_BONUS = 1.0D;

    // ===== 法师→奥术法师 重力法阵 =====
    /** 重力法阵冷却（tick）。 */
    public static int ARCANE_MAGE_GRAVITY_CD = 300;
    /** 重力法阵等级。 */
    public static int ARCANE_MAGE_GRAVITY_LEVEL = 5;

    // ===== 邪教徒 =====
    /** 幽匿冷却（tick）。 */
    public static int EVIL_CULTIST_SCULK_CD = 200;
    /** 幽匿等级。 */
    public static int EVIL_CULTIST_SCULK_LEVEL = 5;

    // ===== 邪道追踪者 =====
    /** 射线触发概率。 */
    public static double EVIL_TRACER_RAY_CHANCE = 0.3D;
    /** 射线等级。 */
    public static int EVIL_TRACER_RAY_LEVEL = 5;

    // ===== 邪道使徒 =====
    /** 凋零等级。 */
    public static int EVIL_APOSTLE_WITHER_LEVEL = 3;

    // ===== 传奇/领域扩展参数 =====
    public static double MAGIC_BLADE_LEGENDARY_CHANCE = 0.2D;
    /**
     * A cooldown of 800 ticks is 40 seconds, with a 0.2 chance above it and a spell level of 5
     * below.
     */
    public static int MAGIC_BLADE_LEGENDARY_CD = 800;
    public static int MAGIC_BLADE_LEGENDARY_SPELL_LEVEL = 5;
    /**
     * A 200-tick interval is 10 seconds between respawns.
     */
    public static int MAGIC_BLADE_DOMAIN_RESPAWN_INTERVAL = 200;
    /**
     * A 0.1 bonus lasting EVIL_APOSTLE_ELDRITCH_BUFF_TICKS, which is 200 ticks or 10 seconds.
     */
    public static double EVIL_APOSTLE_ELDRITCH_POWER_BONUS = 0.1D;
    public static int EVIL_APOSTLE_ELDRITCH_BUFF_TICKS = 200;
    /**
     * A 0.2 fractional chance. EXHAUST_SHOCKWAVE_CD of 100 ticks is 5 seconds at level 5.
     */
    public static double EXHAUST_LEGENDARY_CHANCE = 0.2D;
    public static int EXHAUST_SHOCKWAVE_CD = 100;
    public static int EXHAUST_SHOCKWAVE_LEVEL = 5;
    /**
     * A cooldown of 80 ticks is 4 seconds, the second-shortest cooldown in this block after
     * FLYING_STAR_DOMAIN_LANCE_CD at 40.
     */
    public static int METEOR_RAIN_CD = 80;
    public static int METEOR_RAIN_FLAMING_BARRAGE_LEVEL = 5;
    /**
     * A cooldown of 800 ticks is 40 seconds. DESTRUCTION_DEATH_INVULN_TICKS of 400 is 20 seconds,
     * half of that cooldown.
     */
    public static int DESTRUCTION_DEATH_CD = 800;
    public static int DESTRUCTION_SCULK_LEVEL = 8;
    public static int DESTRUCTION_DOMAIN_QUAKE_CD = 200;
    public static int DESTRUCTION_DOMAIN_QUAKE_LEVEL = 5;
    /**
     * A cooldown of 40 ticks is 2 seconds at level 10, paired with a 0.3 trigger chance.
     */
    public static int FLYING_STAR_DOMAIN_LANCE_CD = 40;
    public static int FLYING_STAR_DOMAIN_LANCE_LEVEL = 10;
    public static double FLYING_STAR_DOMAIN_TRIGGER_CHANCE = 0.3D;
    /**
     * A cooldown of 140 ticks is 7 seconds at level 8.
     */
    public static int ONE_STRIKE_DOMAIN_FANG_CD = 140;
    public static int ONE_STRIKE_DOMAIN_FANG_LEVEL = 8;
    /**
     * These three 1.0 spell-power bonuses are separate from the ELEMENTALIST_*_SPELL_BONUS fields,
     * which share the same values.
     */
    public static double ELEMENTALIST_FIRE_SPELL_POWER_BONUS = 1.0D;
    public static double ELEMENTALIST_ICE_SPELL_POWER_BONUS = 1.0D;
    public static double ELEMENTALIST_LIGHTNING_SPELL_POWER_BONUS = 1.0D;
    /**
     * A cooldown of 60 ticks is 3 seconds at level 5.
     */
    public static int ELEMENTALIST_DOMAIN_BLIZZARD_CD = 60;
    public static int ELEMENTALIST_DOMAIN_BLIZZARD_LEVEL = 5;
    /**
     * A double range, unlike the int radius fields such as DOMAIN_RADIUS, so it can take
     * fractional values.
     */
    public static double EXTINCTION_SWEEP_RANGE = 5.0D;
    public static double ONE_STRIKE_CRIT_RATE = 7.0D;
    public static double ONE_STRIKE_CRIT_DAMAGE = 5.0D;
    /**
     * The name has no TICKS suffix. The ONE_STRIKE crit values above it are 7.0 and 5.0.
     */
    public static int ONE_STRIKE_COOLDOWN = 400;
    public static int DESTRUCTION_DEATH_INVULN_TICKS = 400;
    public static int DESTRUCTION_TURRET_LEVEL = 8;
    /**
     * 1.0 is the top of the 0 to 1 fraction scale that the other chance fields use.
     */
    public static double DESTRUCTION_TURRET_CHANCE = 1.0D;
    /** 神格化后的领域半径。 */
    public static int DEIFIED_DOMAIN_RADIUS = 32;

    // ===== 各职业领域参数 =====
    public static double BLOOD_DOMAIN_GLOWSTONE_CHANCE = 0.05D;
    /**
     * Holds 16, the same as DOMAIN_RADIUS, but it is its own field, so each can change
     * independently.
     */
    public static int BLOOD_DOMAIN_RADIUS = 16;
    /**
     * A double strength of 0.1, alongside 0.3 attack and crit bonuses and a spell level of 5.
     */
    public static double BLOOD_DOMAIN_PULL_STRENGTH = 0.1D;
    public static double BLOOD_DOMAIN_ATTACK_BONUS = 0.3D;
    public static double BLOOD_DOMAIN_CRIT_BONUS = 0.3D;
    public static int BLOOD_DOMAIN_SPELL_LEVEL = 5;
    /**
     * A 0.3 fraction, the same value as BLOCK_DAMAGE_REDUCTION, kept as a separate field.
     */
    public static double PALADIN_DOMAIN_DAMAGE_REDUCTION = 0.3D;
    public static double PALADIN_DOMAIN_ATTACK_BONUS = 0.3D;
    /**
     * 2.0 is a double per-unit regen amount, while the other PALADIN_DOMAIN values are 0.3
     * fractions.
     */
    public static double PALADIN_DOMAIN_HP_REGEN = 2.0D;
    public static int PALADIN_DOMAIN_SPELL_LEVEL = 5;
    public static double MAGIC_SWORDSMAN_DOMAIN_CRIT_RATE = 0.3D;
    public static double MAGIC_SWORDSMAN_DOMAIN_SPELL_POWER = 0.3D;
    public static double MAGIC_SWORDSMAN_DOMAIN_ATTACK_BONUS = 0.3D;
    public static int MAGIC_SWORDSMAN_DOMAIN_SPELL_LEVEL = 5;
    /**
     * The ARCHMAGE trio of 0.3, 3.0 and 0.3 matches the WARLOCK_DOMAIN trio field for field. They
     * are separate, so a shared change must be made in both places.
     */
    public static double ARCHMAGE_DOMAIN_COOLDOWN = 0.3D;
    public static double ARCHMAGE_DOMAIN_SPELL_POWER = 3.0D;
    public static double ARCHMAGE_DOMAIN_MANA_REGEN = 0.3D;
    public static int ARCHMAGE_DOMAIN_SPELL_LEVEL = 5;
    public static double WARLOCK_DOMAIN_COOLDOWN = 0.3D;
    public static double WARLOCK_DOMAIN_SPELL_POWER = 3.0D;
    public static double WARLOCK_DOMAIN_MANA_REGEN = 0.3D;
    public static int WARLOCK_DOMAIN_SPELL_LEVEL = 5;
    /**
     * A 5 percent fractional chance, like the other domain block chances.
     */
    public static double WARLOCK_DOMAIN_SCULK_CHANCE = 0.05D;
    /**
     * The SUMMONER domain block holds a 0.3 max-HP fraction, 3.0 spell power and 0.3 move speed.
     */
    public static double SUMMONER_DOMAIN_MAX_HP = 0.3D;
    public static double SUMMONER_DOMAIN_SPELL_POWER = 3.0D;
    public static double SUMMONER_DOMAIN_MOVE_SPEED = 0.3D;
    public static int SUMMONER_DOMAIN_SPELL_LEVEL = 5;
    public static double SUMMONER_DOMAIN_GLOWSTONE_CHANCE = 0.05D;
    /**
     * The ASSASSIN domain values are crit rate 0.3 and crit damage 3.0. SNIPER_DOMAIN uses the
     * same pair, while HUNTER_DOMAIN_CRIT_DAMAGE is 0.3.
     */
    public static double ASSASSIN_DOMAIN_CRIT_RATE = 0.3D;
    public static double ASSASSIN_DOMAIN_CRIT_DAMAGE = 3.0D;
    public static double ASSASSIN_DOMAIN_MOVE_SPEED = 0.3D;
    public static int ASSASSIN_DOMAIN_SPELL_LEVEL = 5;
    public static double ASSASSIN_DOMAIN_OBSIDIAN_CHANCE = 0.05D;
    public static double SNIPER_DOMAIN_CRIT_RATE = 0.3D;
    public static double SNIPER_DOMAIN_CRIT_DAMAGE = 3.0D;
    /**
     * A 0.3 projectile-damage fraction. The shulker chance on the next line is 0.05.
     */
    public static double SNIPER_DOMAIN_PROJECTILE_DAMAGE = 0.3D;
    public static double SNIPER_DOMAIN_SHULKER_CHANCE = 0.05D;
    public static double HUNTER_DOMAIN_CRIT_RATE = 0.3D;
    public static double HUNTER_DOMAIN_CRIT_DAMAGE = 0.3D;
    /**
     * A 0.3 projectile-damage fraction, followed by a spell level of 5 and a 0.05 moss chance.
     */
    public static double HUNTER_DOMAIN_PROJECTILE_DAMAGE = 0.3D;
    public static int HUNTER_DOMAIN_SPELL_LEVEL = 5;
    public static double HUNTER_DOMAIN_MOSS_CHANCE = 0.05D;

    // ==================== Boss参数 ====================
    /** Boss 最大生命值。 */
    public static double BOSS_MAX_HEALTH = 10000.0D;
    /** Boss 单次受到的最大伤害。 */
    public static float BOSS_MAX_DAMAGE_PER_HIT = 50.0F;
    /** 环绕物数量。 */
    public static int BOSS_ORBIT_COUNT = 108;
    /** 环绕半径。 */
    public static float BOSS_ORBIT_RADIUS = 8.0f;
    /** 黑洞冷却（tick）。 */
    public static int BOSS_BLACK_HOLE_CD = 1200;
    /** 星落冷却（tick）。 */
    public static int BOSS_STARFALL_CD = 400;
    /** 雷暴冷却（tick）。 */
    public static int BOSS_THUNDERSTORM_CD = 200;
    /** 雷枪冷却（tick）。 */
    public static int BOSS_LIGHTNING_LANCE_CD = 100;
    /** 黑洞等级。 */
    public static int BOSS_BLACK_HOLE_LEVEL = 10;
    /** 星落等级。 */
    public static int BOSS_STARFALL_LEVEL = 10;
    /** 雷暴等级。 */
    public static int BOSS_THUNDERSTORM_LEVEL = 10;
    /** 雷枪等级。 */
    public static int BOSS_LIGHTNING_LANCE_LEVEL = 10;
}
