// Stand-in for Minecraft 1.7.10's RangedAttribute: an attribute clamped between a minimum and a maximum.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final String name;
    private final double defaultValue;
    private final double minimumValue;
    private final double maximumValue;

    /**
     * Vanilla throws IllegalArgumentException for a reversed range or an out-of-range default;
     * this stub accepts both.
     */
    public RangedAttribute(String name, double defaultValue, double minimumValue, double maximumValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
    }

    public String func_111108_a() {
        return name;
    }

    public double func_111109_a(double value) {
        return Math.max(minimumValue, Math.min(maximumValue, value));
    }

    public double func_111110_b() {
        return defaultValue;
    }
}
