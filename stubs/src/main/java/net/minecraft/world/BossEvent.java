// Stand-in for Minecraft: a boss bar: name, progress, colour and style; not the real code.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

import java.util.UUID;

/**
 * Colour, overlay and darkenScreen have no getters here, and colour and overlay no setters, unlike
 * the game's BossEvent.
 */
public abstract class BossEvent {
    private final UUID id;
    private Component name;
    private float progress;
    private final BossBarColor color;
    private final BossBarOverlay overlay;
    private boolean darkenScreen;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.overlay = overlay;
        this.progress = 1.0F;
    }

    /** getName */
    public Component m_18861_() {
        return name;
    }

    /** setName */
    public void m_6456_(Component name) {
        this.name = name;
    }

    /** getProgress */
    public float m_142717_() {
        return progress;
    }

    /** setProgress */
    public void m_142711_(float progress) {
        this.progress = progress;
    }

    /** setDarkenScreen */
    public BossEvent m_7003_(boolean darken) {
        this.darkenScreen = darken;
        return this;
    }

    public enum BossBarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }
}
