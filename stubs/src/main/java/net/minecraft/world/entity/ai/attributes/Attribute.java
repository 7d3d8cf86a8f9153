// Stand-in for Minecraft: a kind of numeric entity property with a default value; not the real code.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    public Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    /** getDefaultValue */
    public double m_22082_() {
        return defaultValue;
    }

    /** getDescriptionId */
    public String m_22087_() {
        return descriptionId;
    }

    /** sanitizeValue: plain attributes accept any value. */
    public double m_6740_(double value) {
        return value;
    }



    @Override
    public String toString() {
        return descriptionId;
    }
}
