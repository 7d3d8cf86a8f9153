// Stand-in for Minecraft: Font, text metrics of the GUI font; not the real code.
package net.minecraft.client.gui;

/** Nothing is drawn; lines are 9 pixels high and a character is 6 pixels wide (a space 4). */
public class Font {
    /** lineHeight */
    public final int f_92710_ = 9;

    /** width of a string; formatting codes (section sign and one character) take no room */
    public int m_92895_(String text) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7') {
                i++;
            } else {
                // Fixed widths in this stub; the real font measures each glyph.
                w += c == ' ' ? 4 : 6;
            }
        }
        return w;
    }

    /** Stand-in: the text without its formatting codes. */
    public static String plain(String text) {
        return text.replaceAll("\u00a7.", "").replace("\u00a7", "");
    }
}
