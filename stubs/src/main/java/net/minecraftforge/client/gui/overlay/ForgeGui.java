// Stand-in for Forge: ForgeGui, the in-game HUD handed to overlays; not the real code.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
