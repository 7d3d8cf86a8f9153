// Stand-in for Forge: RegisterGuiOverlaysEvent, where mods add HUD overlays; not the real code.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/**
 * Overlays are kept in one stand-in static list in drawing order, starting with the vanilla ones
 * (which draw nothing here); {@link #renderAll} draws them all into a GuiGraphics.
 */
public class RegisterGuiOverlaysEvent extends Event {
    /** Stand-in: one overlay in drawing order; vanilla entries have no overlay. */
    public record Entry(String id, @Nullable IGuiOverlay overlay) {
    }

    private static final List<Entry> OVERLAYS = new ArrayList<>();

    static {
        for (VanillaGuiOverlay v : VanillaGuiOverlay.values()) OVERLAYS.add(new Entry(v.id().toString(), null));
    }

    public RegisterGuiOverlaysEvent() {
    }

    /** Drawn just after (above) the overlay {@code other}. */
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        insert(indexOf(other.toString()) + 1, id, overlay);
    }

    private static int indexOf(String id) {
        synchronized (OVERLAYS) {
            for (int i = 0; i < OVERLAYS.size(); i++) {
                if (OVERLAYS.get(i).id().equals(id)) return i;
            }
        }
        throw new IllegalArgumentException("No overlay " + id);
    }

    /** A later overlay with the same id replaces the earlier one. */
    private static void insert(int index, String id, IGuiOverlay overlay) {
        synchronized (OVERLAYS) {
            for (int i = 0; i < OVERLAYS.size(); i++) {
                if (OVERLAYS.get(i).id().equals(id)) {
                    OVERLAYS.remove(i);
                    if (i < index) index--;
                    break;
                }
            }
            OVERLAYS.add(index, new Entry(id, overlay));
        }
    }

    /** Stand-in: every overlay in drawing order. */
    public static List<Entry> overlays() {
        synchronized (OVERLAYS) {
            return List.copyOf(OVERLAYS);
        }
    }

    /** Stand-in: draws every registered overlay into the graphics, at its size. */
    public static void renderAll(GuiGraphics graphics, float partialTick) {
        ForgeGui gui = new ForgeGui();
        for (Entry e : overlays()) {
            if (e.overlay() != null) e.overlay().render(gui, graphics, partialTick, graphics.m_280182_(), graphics.m_280206_());
        }
    }
}
