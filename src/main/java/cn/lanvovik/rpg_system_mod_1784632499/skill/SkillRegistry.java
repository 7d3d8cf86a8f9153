/*
 * Builds a lookup of BasePassive objects keyed by passive id, once, from every ClassType pool plus
 * a fixed global list; getPassive reads it afterwards.
 */
package cn.lanvovik.rpg_system_mod_1784632499.skill;

import cn.lanvovik.rpg_system_mod_1784632499.RpgSystemMod;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SkillRegistry {

    private static final Map<String, BasePassive> PASSIVES = new LinkedHashMap<>();
    private static volatile boolean initialized = false;

    private static final List<String> GLOBAL_PASSIVES = List.of(
            "nonstop", "double_edged_sword", "skill_master", "nuclear_explosion", "double_cast"
    );

    public static synchronized void init() {
        if (initialized) return;
        initialized = true;

        // Keeps first-seen order and drops repeats such as backstab, which three classes list.
        Set<String> seen = new LinkedHashSet<>();

        // The pool getters delegate upward, so tier 1 and 2 classes yield their base pools again
        // and the set absorbs the repeats.
        for (ClassType ct : ClassType.values()) {
            for (String p : ct.getBasicPassivePool()) {
                if (!p.isEmpty()) seen.add(p);
            }
            for (String p : ct.getAdvancedPassivePool()) {
                if (!p.isEmpty()) seen.add(p);
            }
            for (String p : ct.getAdvancementPassivePool()) {
                if (!p.isEmpty()) seen.add(p);
            }
        }
        for (String gp : GLOBAL_PASSIVES) {
            seen.add(gp);
        }

        for (String id : seen) {
            PASSIVES.put(id, new BasePassive(id));
        }

        RpgSystemMod.LOGGER.info("SkillRegistry: registered {} passives", PASSIVES.size());
    }

    public static BasePassive getPassive(String id) {
        // Returns null for an id init did not collect, and for every id before init runs.
        return PASSIVES.get(id);
    }
}
