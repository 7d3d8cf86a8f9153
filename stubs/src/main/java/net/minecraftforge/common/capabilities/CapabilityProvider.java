// Stand-in for Forge: base of objects (entities) that gather attached capability providers, ask them and save them; not the real code.
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import javax.annotation.Nullable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private Class<B> baseClass;
    private final List<String> keys = new ArrayList<>();
    private final List<ICapabilityProvider> providers = new ArrayList<>();
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    /** The base class is then read from the subclass's {@code extends CapabilityProvider<Base>}. */
    protected CapabilityProvider() {
        this.baseClass = null;
    }

    @SuppressWarnings("unchecked")
    private Class<B> baseClass() {
        if (baseClass == null) {
            Class<?> c = getClass();
            while (c.getSuperclass() != CapabilityProvider.class) c = c.getSuperclass();
            Type t = c.getGenericSuperclass();
            Class<?> base = c;
            if (t instanceof ParameterizedType pt) {
                Type arg = pt.getActualTypeArguments()[0];
                if (arg instanceof Class<?> k) base = k;
                else if (arg instanceof ParameterizedType p && p.getRawType() instanceof Class<?> raw) base = raw;
            }
            baseClass = (Class<B>) base;
        }
        return baseClass;
    }

    /** Posts AttachCapabilitiesEvent for this object on the game bus and keeps the providers attached. */
    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass(), (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        keys.clear();
        providers.clear();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : event.getCapabilities().entrySet()) {
            keys.add(e.getKey().toString());
            providers.add(e.getValue());
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (!valid) return LazyOptional.empty();
        for (ICapabilityProvider p : providers) {
            LazyOptional<T> r = p.getCapability(cap, side);
            if (r != null && r.isPresent()) return r;
        }
        return LazyOptional.empty();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return getCapability(cap, null);
    }

    /** Each serializable provider's tag under its key. */
    public CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i) instanceof INBTSerializable<?> s) {
                Tag t = s.serializeNBT();
                if (t != null) tag.m_128365_(keys.get(i), t);
            }
        }
        return tag;
    }

    /** Reads back what {@link #serializeCaps()} wrote (providers save compound tags). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void deserializeCaps(CompoundTag tag) {
        if (tag == null) return;
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i) instanceof INBTSerializable s && tag.m_128441_(keys.get(i))) {
                s.deserializeNBT(tag.m_128469_(keys.get(i)));
            }
        }
    }

    /**
     * This only clears the flag, unlike Forge, which also invalidates the attached providers'
     * LazyOptionals and so runs their listeners.
     */
    public void invalidateCaps() {
        valid = false;
    }

    public void reviveCaps() {
        valid = true;
    }
}
