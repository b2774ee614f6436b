// Stand-in for Minecraft 1.7.10's ModifiableAttributeInstance: holds the base value; with no modifiers the value is the clamped base.
package net.minecraft.entity.ai.attributes;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute genericAttribute;
    private double baseValue;

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.genericAttribute = attribute;
        this.baseValue = attribute.func_111110_b();
    }

    public IAttribute func_111123_a() {
        return genericAttribute;
    }

    public double func_111125_b() {
        return baseValue;
    }

    public void func_111128_a(double baseValue) {
        this.baseValue = baseValue;
    }

    public double func_111126_e() {
        return genericAttribute.func_111109_a(baseValue);
    }
}
