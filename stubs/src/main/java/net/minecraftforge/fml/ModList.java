// Stand-in for Forge: the set of loaded mod ids; not the real code.
package net.minecraftforge.fml;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    // The game, Forge and the Iron's Spells stand-in are always present beside the stand-in.
    private final Set<String> ids = Collections.synchronizedSet(new LinkedHashSet<>(List.of("minecraft", "forge", "irons_spellbooks")));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }

    public int size() {
        return ids.size();
    }

    /** Stand-in: the loader adds each mod it loads. */
    public void add(String modId) {
        ids.add(modId);
    }
}
