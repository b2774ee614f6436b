// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeInstance (one attribute of one
// entity: its base value; the stand-in models no modifiers, so the value is the base).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Holder<Attribute> getAttribute() {
        return attribute;
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = attribute.value().sanitizeValue(baseValue);
    }

    public double getValue() {
        return baseValue;
    }
}
