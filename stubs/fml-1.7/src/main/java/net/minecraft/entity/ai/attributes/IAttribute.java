// Stand-in for Minecraft 1.7.10's IAttribute: a named entity attribute with a default value and range.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    String func_111108_a();

    double func_111109_a(double value);

    double func_111110_b();
}
