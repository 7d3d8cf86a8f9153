// Stand-in for Iron's Spells: IMagicSummon, a creature summoned by a caster; not the real code.
package io.redspace.ironsspellbooks.entity.mobs;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public interface IMagicSummon {
    /** The entity that summoned this one, or null. */
    @Nullable
    Entity getSummoner();
}
