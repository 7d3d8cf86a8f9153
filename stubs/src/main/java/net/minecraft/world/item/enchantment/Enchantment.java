// Stand-in for Minecraft: an enchantment, named by its id; not the real code.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    private final String id;
    private final int maxLevel;

    /** Stand-in constructor. */
    public Enchantment(String id, int maxLevel) {
        this.id = id;
        this.maxLevel = maxLevel;
    }

    @Override
    public String toString() {
        return id;
    }
}
