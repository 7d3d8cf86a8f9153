// Stand-in for Minecraft: whether an effect helps, harms or neither; not the real code.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
