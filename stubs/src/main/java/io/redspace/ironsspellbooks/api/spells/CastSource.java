// Stand-in for Iron's Spells: CastSource, where a cast comes from; not the real code.
package io.redspace.ironsspellbooks.api.spells;

/** Where a cast comes from (the stand-in takes no mana for either). */
public enum CastSource {
    /**
     * Iron's Spells also has spellbook and scroll sources.
     */
    NONE,
    MOB
}
