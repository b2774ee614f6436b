// Stand-in for Minecraft 1.12.2's BlockStateContainer: every state of a block, one per combination of
// its property values.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
    private final Block block;
    private final Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> states = new LinkedHashMap<>();

    /**
     * Unlike Minecraft's, this stub runs no checks on property names or values and keeps the
     * properties in the order given rather than sorted by name. So toString and the order of
     * states follow the argument order.
     */
    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        List<Map<IProperty<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (IProperty<?> property : properties) {
            List<Map<IProperty<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<IProperty<?>, Comparable<?>> combo : combos)
                for (Comparable<?> value : property.func_177700_c()) {
                    Map<IProperty<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(property, value);
                    next.add(m);
                }
            combos = next;
        }
        for (Map<IProperty<?>, Comparable<?>> combo : combos)
            states.put(combo, new StateImplementation(Collections.unmodifiableMap(combo)));
    }

    /** getBaseState */
    public IBlockState func_177621_b() {
        return states.values().iterator().next();
    }

    public class StateImplementation implements IBlockState {
        private final Map<IProperty<?>, Comparable<?>> values;

        StateImplementation(Map<IProperty<?>, Comparable<?>> values) {
            this.values = values;
        }

        @Override
        public Block func_177230_c() {
            return block;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            if (!values.containsKey(property))
                throw new IllegalArgumentException("Cannot get property " + property.func_177701_a() + " as it does not exist in " + block);
            return (T) values.get(property);
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            if (!values.containsKey(property))
                throw new IllegalArgumentException("Cannot set property " + property.func_177701_a() + " as it does not exist in " + block);
            if (!property.func_177700_c().contains(value))
                throw new IllegalArgumentException("Cannot set property " + property.func_177701_a() + " to " + value + " on block " + block.getRegistryName() + ", it is not an allowed value");
            Map<IProperty<?>, Comparable<?>> m = new HashMap<>(values);
            m.put(property, value);
            return states.get(m);
        }

        @Override
        public Map<IProperty<?>, Comparable<?>> func_177228_b() {
            return values;
        }

        @Override
        public Material func_185904_a() {
            return block.func_149688_o(this);
        }

        @Override
        @SuppressWarnings({ "unchecked", "rawtypes" })
        public String toString() {
            String name = String.valueOf(block.getRegistryName());
            if (values.isEmpty())
                return name;
            return name + values.entrySet().stream().map(e -> ((IProperty) e.getKey()).func_177701_a() + "=" + ((IProperty) e.getKey()).func_177702_a(e.getValue()))
                    .collect(Collectors.joining(",", "[", "]"));
        }
    }
}
