// Stand-in for Minecraft: a creative inventory tab (only its key matters here); not the real code.
package net.minecraft.world.item;

public class CreativeModeTab {
}
