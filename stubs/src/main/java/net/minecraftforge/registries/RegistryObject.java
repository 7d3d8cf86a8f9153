// Stand-in for Forge: a handle to a registry entry that is filled when the registry fires; not the real code.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    /** Stand-in: a handle already holding its value. */
    public static <T> RegistryObject<T> ofValue(ResourceLocation id, T value) {
        RegistryObject<T> r = new RegistryObject<>(id);
        r.value = value;
        return r;
    }

    void fill(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + id + "]";
    }
}
