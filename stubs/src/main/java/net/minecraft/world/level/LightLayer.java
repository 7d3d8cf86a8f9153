// Stand-in for Minecraft: the two kinds of light; not the real code.
package net.minecraft.world.level;

public enum LightLayer {
    SKY, BLOCK
}
