// Stand-in for Minecraft: GuiGraphics, which records each text drawn with its place instead of drawing; not the real code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Records every text (with x, y, colour and kind) and every filled rectangle. {@link #lines()}
 * gives the texts sorted top to bottom, then left to right, so a screen can be printed as text.
 */
public class GuiGraphics {
    public enum Kind { TEXT, BUTTON, INACTIVE_BUTTON, TOOLTIP }

    public record Text(int x, int y, String text, int color, Kind kind) {
        /** The text as printed: formatting codes removed; buttons in brackets; tooltips marked. */
        public String shown() {
            String plain = Font.plain(text);
            return switch (kind) {
                case TEXT -> plain;
                case BUTTON -> "[" + plain + "]";
                case INACTIVE_BUTTON -> "[" + plain + "] (inactive)";
                case TOOLTIP -> "tooltip: " + plain;
            };
        }
    }

    private final int width;
    private final int height;
    private final PoseStack pose = new PoseStack();
    private final List<Text> texts = new ArrayList<>();

    /** Stand-in: the size of the client's scaled window. */
    public GuiGraphics() {
        this(Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_());
    }

    /** Stand-in: a given size. */
    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** guiWidth */
    public int m_280182_() {
        return width;
    }

    /** guiHeight */
    public int m_280206_() {
        return height;
    }

    /** drawString(font, component, x, y, color) with shadow; returns the x after the text */
    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280614_(font, text, x, y, color, true);
    }

    /** drawString(font, string, x, y, color) with shadow */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        // A null string is recorded as empty text here; Minecraft draws nothing and returns 0.
        return record(font, text == null ? "" : text, x, y, color, Kind.TEXT, true);
    }

    /** drawString(font, component, x, y, color, shadow) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return record(font, text.getString(), x, y, color, Kind.TEXT, shadow);
    }

    /** renderTooltip(font, component, mouseX, mouseY): placed beside the mouse */
    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        record(font, text.getString(), mouseX + 12, mouseY - 12, 0xFFFFFF, Kind.TOOLTIP, false);
    }

    /** fill(x1, y1, x2, y2, color): only texts are recorded */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    /** Stand-in: a widget's label, centred in its box, recorded as a button. */
    public void widgetLabel(Font font, Component message, int x, int y, int w, int h, boolean active) {
        String text = message.getString();
        int tx = x + (w - font.m_92895_(text)) / 2;
        int ty = y + (h - 8) / 2;
        record(font, text, tx, ty, active ? 0xFFFFFF : 0xA0A0A0, active ? Kind.BUTTON : Kind.INACTIVE_BUTTON, true);
    }

    private int record(Font font, String text, int x, int y, int color, Kind kind, boolean shadow) {
        float[] p = pose.m_85850_().m_252922_().transformPosition(x, y, 0);
        texts.add(new Text(Math.round(p[0]), Math.round(p[1]), text, color, kind));
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    /** Stand-in: each text as printed, sorted by y then x. */
    public List<String> lines() {
        List<Text> sorted = new ArrayList<>(texts);
        sorted.sort(Comparator.comparingInt(Text::y).thenComparingInt(Text::x));
        List<String> out = new ArrayList<>();
        for (Text t : sorted) out.add(t.shown());
        return out;
    }
}
