// Stand-in for Minecraft: one entity's value of an attribute: base value plus modifiers; not the real code.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.nbt.CompoundTag;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new LinkedHashSet<>();
    private final Consumer<AttributeInstance> onDirty;
    private double baseValue;

    public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute;
        this.onDirty = onDirty;
        this.baseValue = attribute.m_22082_();
    }

    /** getAttribute */
    public Attribute m_22099_() {
        return attribute;
    }

    /** getBaseValue */
    public double m_22115_() {
        return baseValue;
    }

    /** setBaseValue */
    public void m_22100_(double value) {
        if (value == baseValue) return;
        baseValue = value;
        changed();
    }

    /** addTransientModifier: not saved with the entity. */
    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        changed();
    }

    /** addPermanentModifier: saved with the entity. */
    public void m_22118_(AttributeModifier modifier) {
        m_22125_(modifier);
        permanent.add(modifier.m_22209_());
    }

    /** removeModifier(UUID) */
    public void m_22127_(UUID id) {
        permanent.remove(id);
        if (modifiers.remove(id) != null) changed();
    }

    /** removePermanentModifier(UUID): true when a modifier was there. */
    public boolean m_22120_(UUID id) {
        // This returns true and removes the modifier even when it was added as transient, whereas
        // the game removes it and reports true only for a modifier it holds as permanent.
        boolean had = modifiers.containsKey(id);
        m_22127_(id);
        return had;
    }

    /**
     * getValue: base + additions, then each multiply-base adds base-sum times its amount, then each
     * multiply-total multiplies by (1 + amount); clamped by the attribute.
     */
    public double m_22135_() {
        double sum = baseValue;
        for (AttributeModifier m : modifiers.values())
            if (m.m_22217_() == AttributeModifier.Operation.ADDITION) sum += m.m_22218_();
        double result = sum;
        for (AttributeModifier m : modifiers.values())
            if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) result += sum * m.m_22218_();
        for (AttributeModifier m : modifiers.values())
            if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1.0 + m.m_22218_();
        return attribute.m_6740_(result);
    }

    private void changed() {
        if (onDirty != null) onDirty.accept(this);
    }

    /** save: base value and permanent modifiers. */
    public CompoundTag m_22136_() {
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("Base", baseValue);
        // Modifiers go into a compound keyed by UUID string, and the tag carries no attribute
        // name, unlike the game, which writes the attribute id under Name and a list of modifier
        // tags that each hold their own UUID.
        CompoundTag mods = new CompoundTag();
        for (UUID id : permanent) {
            AttributeModifier m = modifiers.get(id);
            if (m == null) continue;
            CompoundTag mt = new CompoundTag();
            mt.m_128359_("Name", m.m_22214_());
            mt.m_128347_("Amount", m.m_22218_());
            mt.m_128405_("Operation", m.m_22217_().m_22235_());
            mods.m_128365_(id.toString(), mt);
        }
        tag.m_128365_("Modifiers", mods);
        return tag;
    }

    /** load: reads what save wrote; the permanent modifiers replace the current ones. */
    public void m_22152_(CompoundTag tag) {
        baseValue = tag.m_128459_("Base");
        List<UUID> old = new ArrayList<>(permanent);
        for (UUID id : old) modifiers.remove(id);
        permanent.clear();
        CompoundTag mods = tag.m_128469_("Modifiers");
        for (String key : mods.m_128431_()) {
            CompoundTag mt = mods.m_128469_(key);
            UUID id = UUID.fromString(key);
            modifiers.put(id, new AttributeModifier(id, mt.m_128461_("Name"), mt.m_128459_("Amount"),
                    AttributeModifier.Operation.m_22236_(mt.m_128451_("Operation"))));
            permanent.add(id);
        }
        changed();
    }

    @Override
    public String toString() {
        return attribute.m_22087_() + "=" + m_22135_() + " (base " + baseValue + ", " + modifiers.size() + " modifiers)";
    }
}
