// Stand-in for Forge: the mod being loaded right now and the configs it registers; not the real code.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String activeModId = "minecraft";
    private final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Stand-in: the loader names the mod whose constructor runs. */
    public void setActiveModId(String modId) {
        this.activeModId = modId;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        synchronized (configs) {
            configs.add(new ModConfig(type, spec, activeModId));
        }
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        synchronized (configs) {
            configs.add(new ModConfig(type, spec, activeModId, fileName));
        }
    }

    /** Stand-in: every config registered so far, in order. */
    public List<ModConfig> configs() {
        synchronized (configs) {
            return List.copyOf(configs);
        }
    }
}
