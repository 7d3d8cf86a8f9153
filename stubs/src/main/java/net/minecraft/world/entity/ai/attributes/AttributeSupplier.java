// Stand-in for Minecraft: the attributes an entity type starts with and their base values; not the real code.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    /** Stand-in: the attributes this supplier gives. */
    public Set<Attribute> attributes() {
        return baseValues.keySet();
    }

    /** getBaseValue; throws for an attribute the supplier does not have, as the game does. */
    public double m_22253_(Attribute attribute) {
        Double v = baseValues.get(attribute);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return v;
    }

    /** builder */
    public static Builder m_22244_() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();
        private boolean built;

        public Builder() {
        }

        /** add(attribute): with the attribute's default value. */
        public Builder m_22266_(Attribute attribute) {
            return m_22268_(attribute, attribute.m_22082_());
        }

        /** add(attribute, value) */
        public Builder m_22268_(Attribute attribute, double value) {
            if (built) throw new UnsupportedOperationException("Tried to change value for default attribute instance after building");
            values.put(attribute, value);
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_() {
            built = true;
            return new AttributeSupplier(values);
        }
    }
}
