// Stand-in for Minecraft's StateDefinition: the properties a block's states have.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new java.util.concurrent.ConcurrentHashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties) {
        this.owner = owner;
        this.properties = Collections.unmodifiableList(properties);
    }

    public List<Property<?>> getProperties() {
        return properties;
    }

    public O getOwner() {
        return owner;
    }

    /** The state with every property at its first possible value. */
    @SuppressWarnings("unchecked")
    public S any() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.getPossibleValues().get(0));
        }
        return state(values);
    }

    /** The one state with these values: as in the game, each combination of values is a single shared state. */
    @SuppressWarnings("unchecked")
    public S state(Map<Property<?>, Comparable<?>> values) {
        // States are made on first request and cached, not all built up front as in Minecraft;
        // each is a BlockState of the owner cast to Block, not made by a factory.
        return states.computeIfAbsent(new LinkedHashMap<>(values), v -> (S) new BlockState((Block) owner, v));
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) {
                // Only repeats are rejected here; Minecraft's builder also rejects badly named
                // properties and those with fewer than two values.
                if (properties.contains(property)) throw new IllegalArgumentException("Duplicate property " + property);
                properties.add(property);
            }
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(owner, new ArrayList<>(properties));
        }
    }
}
