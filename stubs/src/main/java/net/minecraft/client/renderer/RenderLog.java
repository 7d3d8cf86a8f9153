// Stand-in for Minecraft: the log of what block and entity rendering would have drawn; not the real code.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in only. Rendering draws nothing; it appends a line here for each block, model part and
 * vertex run drawn. {@link #drain()} gives the lines (a run of identical lines shown once with
 * "xN") and clears the log.
 */
public final class RenderLog {
    private static final List<String> LINES = new ArrayList<>();

    private RenderLog() {
    }

    public static synchronized void record(String line) {
        LINES.add(line);
    }

    /** The lines with runs of identical lines folded into "line xN"; clears the log. */
    public static synchronized List<String> drain() {
        List<String> out = new ArrayList<>();
        int i = 0;
        while (i < LINES.size()) {
            int j = i;
            while (j < LINES.size() && LINES.get(j).equals(LINES.get(i))) j++;
            out.add(j - i > 1 ? LINES.get(i) + " x" + (j - i) : LINES.get(i));
            i = j;
        }
        LINES.clear();
        return out;
    }
}
