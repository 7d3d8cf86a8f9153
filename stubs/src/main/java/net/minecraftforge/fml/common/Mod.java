// Stand-in for Forge: marks the mod's main class and its automatic event subscribers; not the real code.
package net.minecraftforge.fml.common;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    /** The mod id. */
    String value();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EventBusSubscriber {
        Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

        String modid() default "";

        Bus bus() default Bus.FORGE;

        enum Bus {
            /** The game bus, {@link MinecraftForge#EVENT_BUS}. */
            FORGE,
            /** The mod's own lifecycle bus. */
            MOD;

            /** The bus this names; the MOD bus is the given mod's. */
            public IEventBus resolve(IEventBus modBus) {
                // Forge exposes each bus as a supplier from bus() instead; here the caller passes
                // the mod bus.
                return this == FORGE ? MinecraftForge.EVENT_BUS : modBus;
            }
        }
    }
}
