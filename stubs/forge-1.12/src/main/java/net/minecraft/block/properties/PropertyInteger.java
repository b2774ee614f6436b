// Stand-in for Minecraft 1.12.2's PropertyInteger: an int property over a closed range.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Unlike Minecraft's, whose equals and hashCode compare name and allowed values, this stub keeps
 * identity equality, so only the same instance matches as a map key.
 */
public class PropertyInteger implements IProperty<Integer> {
    private final String name;
    private final List<Integer> allowedValues;

    protected PropertyInteger(String name, int min, int max) {
        if (min < 0)
            throw new IllegalArgumentException("Min value of " + name + " must be 0 or greater");
        if (max <= min)
            throw new IllegalArgumentException("Max value of " + name + " must be greater than min (" + min + ")");
        this.name = name;
        List<Integer> values = new ArrayList<>();
        for (int i = min; i <= max; i++)
            values.add(i);
        this.allowedValues = Collections.unmodifiableList(values);
    }

    /** create */
    public static PropertyInteger func_177719_a(String name, int min, int max) {
        return new PropertyInteger(name, min, max);
    }

    @Override
    public String func_177701_a() {
        return name;
    }

    @Override
    public Collection<Integer> func_177700_c() {
        return allowedValues;
    }

    @Override
    public String func_177702_a(Integer value) {
        return value.toString();
    }
}
