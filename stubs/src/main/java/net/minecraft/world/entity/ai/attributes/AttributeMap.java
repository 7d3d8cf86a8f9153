// Stand-in for Minecraft: the attribute instances of one living entity; not the real code.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.nbt.CompoundTag;

import javax.annotation.Nullable;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();
    private final Consumer<AttributeInstance> onDirty;

    public AttributeMap(AttributeSupplier supplier, Consumer<AttributeInstance> onDirty) {
        this.onDirty = onDirty;
        for (Attribute a : supplier.attributes()) {
            AttributeInstance inst = new AttributeInstance(a, onDirty);
            inst.m_22100_(supplier.m_22253_(a));
            instances.put(a, inst);
        }
    }

    /** Stand-in: gives the entity an attribute it lacks, at the attribute's default value. */
    public AttributeInstance addIfAbsent(Attribute attribute) {
        return instances.computeIfAbsent(attribute, a -> new AttributeInstance(a, onDirty));
    }

    /** getInstance */
    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.get(attribute);
    }

    /** getValue; throws for a missing attribute, as the game does. */
    public double m_22181_(Attribute attribute) {
        AttributeInstance inst = instances.get(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return inst.m_22135_();
    }

    /** Stand-in: every instance. */
    public Collection<AttributeInstance> all() {
        return Collections.unmodifiableCollection(instances.values());
    }

    /** save: each attribute under its description id. */
    public CompoundTag m_22180_() {
        CompoundTag tag = new CompoundTag();
        // Unlike the game, which writes a list of instances named by registry id, this keys a
        // compound by description id.
        for (AttributeInstance inst : instances.values()) tag.m_128365_(inst.m_22099_().m_22087_(), inst.m_22136_());
        return tag;
    }

    /** load: attributes the entity has are read back; unknown ones are skipped. */
    public void m_22168_(CompoundTag tag) {
        for (AttributeInstance inst : instances.values()) {
            String key = inst.m_22099_().m_22087_();
            if (tag.m_128441_(key)) inst.m_22152_(tag.m_128469_(key));
        }
    }
}
