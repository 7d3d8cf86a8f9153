// Stand-in for Minecraft: marks hostile entities; not the real code.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
