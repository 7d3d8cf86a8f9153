// Stand-in for Iron's Spells: PriestEntity, a plain pathfinding mob; not the real code.
package io.redspace.ironsspellbooks.entity.mobs.wizards.priest;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;

/** A plain mob with 60 health and no behaviour of its own. */
public class PriestEntity extends PathfinderMob {
    public PriestEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /** Stand-in: gives the priest type its default attributes. */
    public static void registerAttributes(EntityType<PriestEntity> type) {
        DefaultAttributes.put(type, Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 60.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22265_());
    }
}
