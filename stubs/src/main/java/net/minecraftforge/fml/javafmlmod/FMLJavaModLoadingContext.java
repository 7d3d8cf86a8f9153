// Stand-in for Forge: the loading context handed to a mod's constructor, with its mod bus; not the real code.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final String modId;
    private final IEventBus modEventBus;

    /** Stand-in: the loader builds one per mod. */
    public FMLJavaModLoadingContext(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = modEventBus;
        current = this;
    }

    public FMLJavaModLoadingContext(String modId) {
        this(modId, new EventBus(modId));
    }

    /** The context of the mod loaded last. */
    public static FMLJavaModLoadingContext get() {
        // Gives the last context built, on any thread; Forge gives the active mod's context.
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /** Stand-in: the mod this context belongs to. */
    public String getModId() {
        return modId;
    }
}
