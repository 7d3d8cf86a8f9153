/*
 * Defines a fixed three-tier class tree. The three tier 0 base classes hold the basic and advanced
 * passive pools, each tier 1 class names a base parent and holds its own advancement pool, and
 * each tier 2 class names a tier 1 parent. The static block runs once all constants exist and
 * indexes them by id and by parent, and byId, getAdvancedClassesFor and getLegendaryClassesFor
 * read those indexes. The pool getters on tier 1 and 2 walk up to the base class, so a whole
 * branch shares one basic pool and one advanced pool. canPlayerAdvance checks a PlayerRpgData's
 * level, current class and chosen advanced class against config thresholds.
 */
package cn.lanvovik.rpg_system_mod_1784632499.skill;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;
import cn.lanvovik.rpg_system_mod_1784632499.config.RpgConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public enum ClassType {
    /**
     * NORMAL is tier 0 with no parent and empty pools; it also stands for "no class chosen".
     */
    NORMAL(0, "normal", null, null, null, "normal", "attack", 0.0, 0, 0, Blocks.f_50016_),

    /**
     * Tier 0 constants use the parentless constructor: the first list is the basic pool, the
     * second is the advanced pool, and the null advancement pool becomes an empty list.
     */
    WARRIOR(0, "warrior",
            List.of("combo_storm", "block", "revenge"),
            List.of("flame_blade", "ice_blade", "lightning_sword"),
            null, "warrior", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50075_),
    MAGE(0, "mage",
            List.of("instant_cast", "unlimited_power", "moon_reflection"),
            List.of("elemental_reaction", "expertise", "unlimited_power_master"),
            null, "mage", "spell", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50201_),
    ARCHER(0, "archer",
            List.of("snipe", "quick_draw", "one_shot"),
            List.of("auto_turret", "lightning_strike", "multi_shot"),
            null, "archer", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50716_),

    /**
     * Tier 1 constants pass their base class as parent and only an advancement pool, so their own
     * basic and advanced pools stay empty and the getters fetch the parent's instead. A parent
     * must be declared above its children so it already exists when passed here.
     */
    BLOOD_SWORD(1, "blood_sword", WARRIOR, null, null, List.of("blood_slash_strike", "blood_hide", "blood_revenge"), "blood_sword", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50075_),
    PALADIN(1, "paladin", WARRIOR, null, null, List.of("judgment", "guardian", "undying"), "paladin", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50075_),
    MAGIC_SWORDSMAN(1, "magic_swordsman", WARRIOR, null, null, List.of("magic_blade", "magic_bind", "ten_thousand_swords"), "magic_swordsman", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50075_),
    ARCHMAGE(1, "archmage", MAGE, null, null, List.of("elemental_burst", "arcane_mind", "overload"), "archmage", "spell", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50201_),
    WARLOCK(1, "warlock", MAGE, null, null, List.of("void_walk", "void_power", "void_gaze"), "warlock", "spell", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50201_),
    /**
     * No tier 2 constant below names SUMMONER as parent, so getLegendaryClassesFor(SUMMONER)
     * returns an empty list.
     */
    SUMMONER(1, "summoner", MAGE, null, null, List.of("all_for_one", "fight_together", "sacrifice"), "summoner", "spell", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50201_),
    ASSASSIN(1, "assassin", ARCHER, null, null, List.of("glass_cannon", "backstab", "desperate"), "assassin", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50716_),
    /**
     * The same passive id can sit in several pools, as glass_cannon and backstab do here and in
     * ASSASSIN; SkillRegistry keeps one entry per id.
     */
    SNIPER(1, "sniper", ARCHER, null, null, List.of("glass_cannon", "one_hit_kill", "backstab"), "sniper", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50716_),
    HUNTER(1, "hunter", ARCHER, null, null, List.of("double_hit", "leap", "backstab"), "hunter", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50716_),

    /**
     * Tier 2 constants name a tier 1 parent and pass no pools. The basic and advanced getters
     * resolve through the parent chain, while getAdvancementPassivePool returns an empty list.
     */
    BLOOD_FIEND(2, "blood_fiend", BLOOD_SWORD, null, null, null, "blood_fiend", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50075_),
    BLOOD_SCION(2, "blood_scion", BLOOD_SWORD, null, null, null, "blood_scion", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50075_),
    BLOOD_SLUDGE(2, "blood_sludge", BLOOD_SWORD, null, null, null, "blood_sludge", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50075_),
    MAGIC_BLADE(2, "magic_blade", MAGIC_SWORDSMAN, null, null, null, "magic_blade", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50075_),
    MAGIC_APOSTLE(2, "magic_apostle", MAGIC_SWORDSMAN, null, null, null, "magic_apostle", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50075_),
    TWILIGHT_KNIGHT(2, "twilight_knight", MAGIC_SWORDSMAN, null, null, null, "twilight_knight", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50075_),
    LIGHT_KNIGHT(2, "light_knight", PALADIN, null, null, null, "light_knight", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50075_),
    HOLY_BLADE(2, "holy_blade", PALADIN, null, null, null, "holy_blade", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50075_),
    ANGEL(2, "angel", PALADIN, null, null, null, "angel", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50075_),
    LEGEND_MAGE(2, "legend_mage", ARCHMAGE, null, null, null, "legend_mage", "spell", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50201_),
    ELEMENTALIST(2, "elementalist", ARCHMAGE, null, null, null, "elementalist", "spell", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50201_),
    ARCANE_MAGE(2, "arcane_mage", ARCHMAGE, null, null, null, "arcane_mage", "spell", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50201_),
    EVIL_CULTIST(2, "evil_cultist", WARLOCK, null, null, null, "evil_cultist", "spell", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50201_),
    EVIL_TRACER(2, "evil_tracer", WARLOCK, null, null, null, "evil_tracer", "spell", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50201_),
    EVIL_APOSTLE(2, "evil_apostle", WARLOCK, null, null, null, "evil_apostle", "spell", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50201_),
    SHADOW_ASSASSIN(2, "shadow_assassin", ASSASSIN, null, null, null, "shadow_assassin", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50716_),
    HUNTER_KILL(2, "hunter_kill", ASSASSIN, null, null, null, "hunter_kill", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50716_),
    EXTINCTION(2, "extinction", ASSASSIN, null, null, null, "extinction", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50716_),
    ONE_STRIKE(2, "one_strike", HUNTER, null, null, null, "one_strike", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50716_),
    DESTRUCTION(2, "destruction", HUNTER, null, null, null, "destruction", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50716_),
    EXHAUST(2, "exhaust", HUNTER, null, null, null, "exhaust", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50716_),
    FLYING_STAR(2, "flying_star", SNIPER, null, null, null, "flying_star", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50716_),
    METEOR_RAIN(2, "meteor_rain", SNIPER, null, null, null, "meteor_rain", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50716_),
    COMET(2, "comet", SNIPER, null, null, null, "comet", "attack", RpgConfig.LEGENDARY_BURST_AMOUNT, RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS, RpgConfig.LEGENDARY_BURST_DURATION_TICKS, Blocks.f_50716_);

    /**
     * 0 for NORMAL and base classes, 1 for advanced, 2 for legendary; the is*Class checks and
     * canPlayerAdvance branch on this value alone.
     */
    private final int tier;
    private final String id;
    /**
     * Null for every tier 0 class; otherwise it is a class exactly one tier lower.
     */
    private final ClassType parentClass;
    /**
     * None of the three pool fields is ever null after construction, because a null argument
     * becomes an empty list.
     */
    private final List<String> basicPassivePool;
    private final List<String> advancedPassivePool;
    private final List<String> advancementPassivePool;
    private final String localizationSuffix;
    /**
     * In the constants above this is "spell" for the mage branch and "attack" elsewhere, NORMAL
     * included.
     */
    private final String burstType;
    private final double burstAmount;
    private final int burstCooldownTicks;
    private final int burstDurationTicks;
    /**
     * Every class passes the same Block as its base class, so one certificate Block is shared by a
     * whole branch.
     */
    private final Block legendaryCert;

    /**
     * Filled once by the static block below and only read afterwards; the key is each constant's
     * id string.
     */
    private static final Map<String, ClassType> BY_ID = new HashMap<>();
    /**
     * Maps each base class to its tier 1 children, while LEGENDARY_CLASSES maps each tier 1 class
     * to its tier 2 children.
     */
    private static final Map<ClassType, List<ClassType>> ADVANCED_CLASSES = new HashMap<>();
    private static final Map<ClassType, List<ClassType>> LEGENDARY_CLASSES = new HashMap<>();

    static {
        // values() returns constants in declaration order, which fixes the order of each child
        // list; for example, WARRIOR maps to [BLOOD_SWORD, PALADIN, MAGIC_SWORDSMAN].
        for (ClassType ct : values()) {
            // A repeated id would replace the earlier entry; the ids declared above are all
            // distinct.
            BY_ID.put(ct.id, ct);
            if (ct.parentClass != null && ct.isAdvancedClass()) {
                ADVANCED_CLASSES.computeIfAbsent(ct.parentClass, k -> new ArrayList<>()).add(ct);
            }
            // ASSASSIN, for instance, ends up with [SHADOW_ASSASSIN, HUNTER_KILL, EXTINCTION].
            if (ct.parentClass != null && ct.isLegendaryClass()) {
                LEGENDARY_CLASSES.computeIfAbsent(ct.parentClass, k -> new ArrayList<>()).add(ct);
            }
        }
    }

    /**
     * Wraps each non-null pool in an unmodifiable view and swaps null for an empty list, so the
     * pool getters never return null.
     */
    ClassType(int tier, String id, ClassType parentClass, List<String> basicPassivePool,
              List<String> advancedPassivePool, List<String> advancementPassivePool,
              String localizationSuffix, String burstType, double burstAmount,
              int burstCooldownTicks, int burstDurationTicks, Block legendaryCert) {
        this.tier = tier;
        this.id = id;
        this.parentClass = parentClass;
        this.basicPassivePool = basicPassivePool != null ? Collections.unmodifiableList(basicPassivePool) : List.of();
        this.advancedPassivePool = advancedPassivePool != null ? Collections.unmodifiableList(advancedPassivePool) : List.of();
        this.advancementPassivePool = advancementPassivePool != null ? Collections.unmodifiableList(advancementPassivePool) : List.of();
        this.localizationSuffix = localizationSuffix;
        this.burstType = burstType;
        this.burstAmount = burstAmount;
        this.burstCooldownTicks = burstCooldownTicks;
        this.burstDurationTicks = burstDurationTicks;
        this.legendaryCert = legendaryCert;
    }

    /**
     * Used by parentless constants; it forwards to the full constructor with a null parent.
     */
    ClassType(int tier, String id, List<String> basicPassivePool, List<String> advancedPassivePool,
              List<String> advancementPassivePool, String localizationSuffix,
              String burstType, double burstAmount, int burstCooldownTicks, int burstDurationTicks, Block legendaryCert) {
        this(tier, id, null, basicPassivePool, advancedPassivePool, advancementPassivePool,
             localizationSuffix, burstType, burstAmount, burstCooldownTicks, burstDurationTicks, legendaryCert);
    }

    /**
     * Returns null for an unknown or null id.
     */
    public static ClassType byId(String id) {
        return BY_ID.get(id);
    }

    public String getId() {
        return this.id;
    }

    public int getTier() {
        return this.tier;
    }

    public boolean isBaseClass() {
        // NORMAL is also tier 0 but is excluded, so only WARRIOR, MAGE and ARCHER count as base
        // classes.
        return this.tier == 0 && this != NORMAL;
    }

    public boolean isAdvancedClass() {
        return this.tier == 1;
    }

    public boolean isLegendaryClass() {
        return this.tier == 2;
    }

    public ClassType getParentClass() {
        return this.parentClass;
    }

    /**
     * Returns the tier 0 ancestor. For COMET the parent is SNIPER, whose parent ARCHER has no
     * parent, so ARCHER is returned; a base class or NORMAL returns itself.
     */
    public ClassType getRootClass() {
        if (this.parentClass == null) {
            return this;
        }
        // Walk up the parent chain until the topmost class below NORMAL
        ClassType cur = this.parentClass;
        while (cur.parentClass != null && cur.parentClass != NORMAL) {
            cur = cur.parentClass;
        }
        return cur;
    }

    public String getLocalizationSuffix() {
        return this.localizationSuffix;
    }

    public Component getLocalizedName() {
        // The key is the fixed prefix plus the suffix; for example, BLOOD_SWORD gives
        // class.rpg_system_mod_1784632499.blood_sword.
        return Component.m_237115_("class.rpg_system_mod_1784632499." + this.localizationSuffix);
    }

    public List<String> getBasicPassivePool() {
        // Tier 1 and 2 classes recurse to their parent, so HOLY_BLADE reaches PALADIN, then
        // WARRIOR, and returns [combo_storm, block, revenge]; NORMAL returns an empty list.
        if (this.tier >= 1 && this.parentClass != null) {
            return this.parentClass.getBasicPassivePool();
        }
        return this.basicPassivePool;
    }

    public List<String> getAdvancedPassivePool() {
        // Uses the same upward delegation as the basic pool, so ARCANE_MAGE resolves through
        // ARCHMAGE to MAGE's [elemental_reaction, expertise, unlimited_power_master].
        if (this.tier >= 1 && this.parentClass != null) {
            return this.parentClass.getAdvancedPassivePool();
        }
        return this.advancedPassivePool;
    }

    public List<String> getAdvancementPassivePool() {
        // There is no delegation here, so only tier 1 classes return a non-empty list; a tier 2
        // class does not see its parent's advancement pool.
        return this.advancementPassivePool;
    }

    /**
     * Tells whether the player described by data meets this class's requirements; data is read on
     * every declared tier, so it must not be null.
     */
    public boolean canPlayerAdvance(PlayerRpgData data) {
        // Tier 0, NORMAL included, checks only the level and ignores which class the player holds
        // now.
        if (this.tier == 0) {
            // Tier 0 base class: requires level DOMAIN_SKILL_LEVEL
            return data.getLevel() >= RpgConfig.DOMAIN_SKILL_LEVEL;
        }
        if (this.tier == 1) {
            // Tier 1 advanced class: requires level ADVANCEMENT_LEVEL and current class is parent
            if (this.parentClass == null) return false;
            // Compares against getClassType, so the player's current class must be exactly this
            // parent; for example, PALADIN requires a current class of WARRIOR.
            return data.getClassType() == this.parentClass && data.getLevel() >= RpgConfig.ADVANCEMENT_LEVEL;
        }
        if (this.tier == 2) {
            // Tier 2 legendary class: requires level LEGENDARY_LEVEL and the chosen advanced class is parent
            if (this.parentClass == null) return false;
            // Both checks must pass: a stored advanced class that matches the parent still fails
            // while isAdvancedClassChosen is false.
            return data.getAdvancedClassType() == this.parentClass
                    && data.isAdvancedClassChosen()
                    && data.getLevel() >= RpgConfig.LEGENDARY_LEVEL;
        }
        // Reached only for a tier outside 0 to 2, which no constant here has.
        return false;
    }

    public static List<ClassType> getAdvancedClassesFor(ClassType baseClass) {
        // Only base classes are keys, so NORMAL, any tier 1 or 2 class, or null gets an empty
        // list.
        return ADVANCED_CLASSES.getOrDefault(baseClass, List.of());
    }

    public static List<ClassType> getLegendaryClassesFor(ClassType advClass) {
        // Null returns an empty list before the map is read; base classes, tier 2 classes and
        // childless SUMMONER also get an empty list.
        if (advClass == null) return List.of();
        return LEGENDARY_CLASSES.getOrDefault(advClass, List.of());
    }

    public String getBurstType() { return this.burstType; }
    // Every class but NORMAL takes the configured burst, read here since the constants load before the config.
    public double getBurstAmount() { return this == NORMAL ? this.burstAmount : RpgConfig.LEGENDARY_BURST_AMOUNT; }
    public int getBurstCooldownTicks() { return this == NORMAL ? this.burstCooldownTicks : RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS; }
    public int getBurstDurationTicks() { return this == NORMAL ? this.burstDurationTicks : RpgConfig.LEGENDARY_BURST_DURATION_TICKS; }
    /**
     * Returns the Block fixed at construction, shared across a branch.
     */
    public Block getLegendaryCert() { return this.legendaryCert; }
}
