// Stand-in for Forge: a registry of game objects by id; not the real code.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;
import java.util.Collection;
import java.util.Set;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceLocation getRegistryName();

    @Nullable
    ResourceLocation getKey(V value);

    @Nullable
    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    boolean containsValue(V value);

    Collection<V> getValues();

    Set<ResourceLocation> getKeys();

    boolean isEmpty();

    /** Stand-in: adds an entry (vanilla constant classes and DeferredRegister call it). */
    void register(ResourceLocation id, V value);
}
