// Stand-in for Minecraft: a named change to an attribute, identified by UUID; not the real code.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/**
 * Equality is by object identity here, unlike the game, where modifiers with the same id are equal
 * and hash alike.
 */
public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    /** getId */
    public UUID m_22209_() {
        return id;
    }

    /** getName */
    public String m_22214_() {
        return name;
    }

    /** getAmount */
    public double m_22218_() {
        return amount;
    }

    /** getOperation */
    public Operation m_22217_() {
        return operation;
    }

    @Override
    public String toString() {
        return "AttributeModifier{" + name + ", " + operation + " " + amount + ", " + id + "}";
    }

    public enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL;

        /** toValue */
        public int m_22235_() {
            return ordinal();
        }

        /** fromValue */
        public static Operation m_22236_(int value) {
            if (value < 0 || value >= values().length) throw new IllegalArgumentException("No operation with value " + value);
            return values()[value];
        }
    }
}
