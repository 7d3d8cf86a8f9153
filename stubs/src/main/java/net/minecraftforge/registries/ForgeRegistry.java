// Stand-in for Forge: plain in-memory registry, ids kept in registration order; not the real code.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final String vanillaHolder;
    private final Map<String, ResourceLocation> ids = new LinkedHashMap<>();
    private final Map<String, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
    private boolean vanillaLoaded;

    /**
     * @param vanillaHolder the class whose static initialiser registers the vanilla entries; it is
     *                      initialised on the first lookup so e.g. minecraft:bow resolves.
     */
    public ForgeRegistry(ResourceLocation name, String vanillaHolder) {
        this.name = name;
        this.vanillaHolder = vanillaHolder;
    }

    /**
     * Vanilla entries appear only on the first lookup, when the holder class is initialised, and
     * are simply absent if that class is not found; in Forge they are registered during game
     * bootstrap.
     */
    private void ensureVanilla() {
        if (vanillaLoaded || vanillaHolder == null) return;
        vanillaLoaded = true;
        try {
            Class.forName(vanillaHolder, true, ForgeRegistry.class.getClassLoader());
        } catch (ClassNotFoundException ignored) {
            // that part of the stand-in is absent
        }
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        if (value == null) throw new NullPointerException("Registry entry " + id + " is null");
        String key = id.toString();
        V old = byId.get(key);
        if (old == value) return;
        if (old != null) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        if (byValue.containsKey(value)) throw new IllegalStateException("Object registered twice in " + name + ": " + byValue.get(value) + " and " + key);
        ids.put(key, id);
        byId.put(key, value);
        byValue.put(value, id);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        ensureVanilla();
        return byValue.get(value);
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        ensureVanilla();
        return key == null ? null : byId.get(key.toString());
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) {
        ensureVanilla();
        return key != null && byId.containsKey(key.toString());
    }

    @Override
    public synchronized boolean containsValue(V value) {
        ensureVanilla();
        return byValue.containsKey(value);
    }

    @Override
    public synchronized Collection<V> getValues() {
        ensureVanilla();
        return Collections.unmodifiableList(new ArrayList<>(byId.values()));
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        ensureVanilla();
        return Collections.unmodifiableSet(new LinkedHashSet<>(ids.values()));
    }

    @Override
    public synchronized boolean isEmpty() {
        ensureVanilla();
        return byId.isEmpty();
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + name + "]";
    }
}
