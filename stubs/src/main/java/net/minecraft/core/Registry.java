// Stand-in for Minecraft: the registry type, used only to type registry keys; not the real code.
package net.minecraft.core;

public interface Registry<T> {
}
