// Stand-in for Minecraft: the arrow item, which makes arrow entities; not the real code.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class ArrowItem extends Item {
    public ArrowItem(Item.Properties properties) {
        super(properties);
    }

    /** createArrow: a new arrow shot by {@code shooter}, not yet added to the level. */
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        // The stack is ignored; no potion effects are copied.
        return new Arrow(level, shooter);
    }
}
