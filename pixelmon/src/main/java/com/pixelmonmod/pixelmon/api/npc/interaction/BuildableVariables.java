package com.pixelmonmod.pixelmon.api.npc.interaction;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;

/**
 * The settings of a condition or provider made with a builder, read by index in the order the
 * builder declared them (a data provider setting holds the provider, a plain one its value).
 */
public class BuildableVariables {
    private final List<Object> values;

    public BuildableVariables(List<Object> values) {
        this.values = new ArrayList<>(values);
    }

    @SuppressWarnings("unchecked")
    public <V> V get(int index) {
        return (V) this.values.get(index);
    }

    public <V> V get(int index, Class<V> type) {
        return type.cast(this.values.get(index));
    }

    @SuppressWarnings("unchecked")
    public <V> DataProvider<V> getProvider(int index, Class<V> type) {
        return (DataProvider<V>) this.values.get(index);
    }

    /**
     * One declared setting: its field name, its editor label, the class of its values, how it is
     * written and the value a new instance starts from.
     */
    public record Variable<V>(String name, Component label, Class<?> valueType, Codec<V> codec, V defaultValue) {
    }

    public static BuildableVariables defaults(List<Variable<?>> variables) {
        List<Object> values = new ArrayList<>();
        for (Variable<?> variable : variables) {
            values.add(variable.defaultValue());
        }
        return new BuildableVariables(values);
    }

    /**
     * A codec writing each setting as a field of its name; a missing field takes the default.
     */
    public static <B> MapCodec<B> codec(List<Variable<?>> variables, Function<BuildableVariables, B> make, Function<B, BuildableVariables> read) {
        return new MapCodec<>() {
            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return variables.stream().map(variable -> ops.createString(variable.name()));
            }

            @Override
            public <T> DataResult<B> decode(DynamicOps<T> ops, MapLike<T> input) {
                List<Object> values = new ArrayList<>();
                for (Variable<?> variable : variables) {
                    T value = input.get(variable.name());
                    if (value == null) {
                        values.add(variable.defaultValue());
                        continue;
                    }
                    DataResult<?> parsed = variable.codec().parse(ops, value);
                    if (parsed.isError()) {
                        return DataResult.error(() -> variable.name() + ": " + parsed.error().get().message());
                    }
                    values.add(parsed.getOrThrow());
                }
                return DataResult.success(make.apply(new BuildableVariables(values)));
            }

            @Override
            public <T> RecordBuilder<T> encode(B input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                BuildableVariables values = read.apply(input);
                for (int i = 0; i < variables.size(); i++) {
                    prefix.add(variables.get(i).name(), encodeValue(variables.get(i), values.get(i), ops));
                }
                return prefix;
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <V, T> DataResult<T> encodeValue(Variable<V> variable, Object value, DynamicOps<T> ops) {
        return variable.codec().encodeStart(ops, (V) value);
    }
}
