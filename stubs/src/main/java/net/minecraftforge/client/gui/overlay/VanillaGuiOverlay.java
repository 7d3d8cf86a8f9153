// Stand-in for Forge: VanillaGuiOverlay, the game's own HUD layers in drawing order; not the real code.
package net.minecraftforge.client.gui.overlay;

import java.util.Locale;
import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    /**
     * Forge's enum lists more layers than these.
     */
    VIGNETTE, HELMET, CROSSHAIR, BOSS_EVENT_PROGRESS, HOTBAR, PLAYER_HEALTH, ARMOR_LEVEL, FOOD_LEVEL,
    AIR_LEVEL, EXPERIENCE_BAR, ITEM_NAME, POTION_ICONS, DEBUG_TEXT, CHAT_PANEL, PLAYER_LIST;

    private final ResourceLocation id = new ResourceLocation("minecraft", name().toLowerCase(Locale.ROOT));

    public ResourceLocation id() {
        return id;
    }
}
