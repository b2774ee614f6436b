// Stand-in for Minecraft's DirectionProperty: one of a set of directions.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.List;
import net.minecraft.core.Direction;

/**
 * Unlike Minecraft's, this one is not an EnumProperty and accepts an empty direction list, which
 * Minecraft rejects.
 */
public class DirectionProperty extends Property<Direction> {
    private final List<Direction> values;

    private DirectionProperty(String name, List<Direction> values) {
        super(name, Direction.class);
        this.values = values;
    }

    public static DirectionProperty create(String name, Direction... values) {
        return new DirectionProperty(name, Arrays.asList(values));
    }

    /** The directions the filter accepts. */
    public static DirectionProperty create(String name, java.util.function.Predicate<Direction> filter) {
        return new DirectionProperty(name, Arrays.stream(Direction.values()).filter(filter).toList());
    }

    @Override
    public List<Direction> getPossibleValues() {
        return values;
    }
}
