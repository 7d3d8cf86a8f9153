// Stand-in for Minecraft: Window, the game window's size; not the real code.
package com.mojang.blaze3d.platform;

/** No real window: an 854x480 frame at GUI scale 2, i.e. a 427x240 scaled GUI. */
public class Window {
    /**
     * Fixed; the game's window is resizable.
     */
    private int width = 854;
    private int height = 480;
    private int guiScale = 2;

    /** getGuiScaledWidth */
    public int m_85445_() {
        return (int) Math.ceil(width / (double) guiScale);
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return (int) Math.ceil(height / (double) guiScale);
    }
}
