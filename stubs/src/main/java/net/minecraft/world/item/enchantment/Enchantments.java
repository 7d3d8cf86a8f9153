// Stand-in for Minecraft: the vanilla enchantments the mod uses; not the real code.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    /** INFINITY_ARROWS */
    public static final Enchantment f_44952_ = new Enchantment("minecraft:infinity", 1);
}
