// Stand-in for Minecraft: KeyMapping, a named key binding that is held and clicked; not the real code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;

/**
 * Holds whether the key is down and how many clicks are queued. The host presses it with
 * {@link #press()} / {@link #release()}; the mod reads {@code m_90857_} (isDown, only while its
 * conflict context is active) and {@code m_90859_} (consumeClick, one queued click each call).
 */
public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final String category;
    private final InputConstants.Key key;
    private final IKeyConflictContext context;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, InputConstants.Type.KEYSYM.m_84895_(keyCode), category);
    }

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Key key, String category) {
        this.name = name;
        this.context = context;
        this.key = key;
        this.category = category;
        synchronized (ALL) {
            ALL.put(name, this);
        }
    }

    /** isDown */
    public boolean m_90857_() {
        return down && context.isActive();
    }

    /** consumeClick */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** getName */
    public String m_90860_() {
        return name;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    /** Stand-in: the host pushes the key down: it is held and one click is queued. */
    public void press() {
        down = true;
        clickCount++;
    }

    /** Stand-in: the host lets the key go. */
    public void release() {
        down = false;
    }

    /** Stand-in: every key mapping made so far (later ones with the same name replace earlier). */
    public static List<KeyMapping> all() {
        synchronized (ALL) {
            return new ArrayList<>(ALL.values());
        }
    }

    /** Stand-in: lets every key go, as the game does when a screen opens. */
    public static void releaseAll() {
        for (KeyMapping k : all()) k.release();
    }

    @Override
    public String toString() {
        return name + " (" + key + ", " + category + ")";
    }
}
