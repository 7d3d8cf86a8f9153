// Stand-in for Minecraft: an attribute whose values are clamped to a range; not the real code.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    public RangedAttribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        super(descriptionId, defaultValue);
        if (minValue > maxValue) throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
        // A default out of range throws with one message here, where the game words the low and
        // high cases apart.
        if (defaultValue < minValue || defaultValue > maxValue)
            throw new IllegalArgumentException("Default value " + defaultValue + " out of range for " + descriptionId);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public double m_6740_(double value) {
        if (Double.isNaN(value)) return minValue;
        return Math.max(minValue, Math.min(maxValue, value));
    }
}
