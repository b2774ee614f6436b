/*
 * Lets code declare a data provider kind from named settings and a converter function instead of
 * writing a class per kind. A Builder collects the settings and the converter, and build freezes
 * them into a private Kind. The Kind owns the converter and a DataProviderType whose codec reads
 * and writes the settings and whose sample provider holds each setting's default. Every provider
 * built or decoded from that type points back to the same Kind, so get hands the context and the
 * provider's own settings to that shared converter.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.BuildableVariables;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.network.chat.Component;

/**
 * A provider made in code with {@link DataProvider#builder(Class)}: its settings and how it turns
 * them and the context into a value are declared there, and the builder makes its type as well.
 */
public class BuildableDataProvider<T> extends DataProvider<T> {
    private final Kind<T> kind;
    private final BuildableVariables variables;

    protected BuildableDataProvider(Kind<T> kind, BuildableVariables variables) {
        this.kind = kind;
        this.variables = variables;
    }

    @Override
    public T get(StoredContext context) {
        // A builder whose converter was never set gives null here for every context.
        return this.kind.converter.apply(context, this.variables);
    }

    @Override
    public DataProviderType<?, ?> type() {
        return this.kind.type;
    }

    private static class Kind<T> {
        private final BiFunction<StoredContext, BuildableVariables, T> converter;
        private final DataProviderType<BuildableDataProvider<T>, T> type;

        private Kind(List<BuildableVariables.Variable<?>> variables, BiFunction<StoredContext, BuildableVariables, T> converter, Class<T> valueType) {
            this.converter = converter;
            // The codec's lambdas capture this Kind but only run after construction, when type is
            // set: decoding builds a provider bound to this Kind, and encoding reads back that
            // provider's settings.
            MapCodec<BuildableDataProvider<T>> codec = BuildableVariables.codec(variables, values -> new BuildableDataProvider<>(this, values), provider -> provider.variables);
            this.type = new DataProviderType<>(codec, valueType, () -> new BuildableDataProvider<>(this, BuildableVariables.defaults(variables)));
        }
    }

    public static class Builder<T> {
        private final List<BuildableVariables.Variable<?>> variables = Lists.newArrayList();
        /**
         * The default converter gives null, which the nullable contract of get allows.
         */
        private BiFunction<StoredContext, BuildableVariables, T> converter = (context, variables) -> null;

        public <V> Builder<T> variable(String name, Component label, V defaultValue, Codec<V> codec) {
            // The default's runtime class becomes the setting's type, so the default must not be
            // null; an Integer default records Integer.class.
            this.variables.add(new BuildableVariables.Variable<>(name, label, defaultValue.getClass(), codec, defaultValue));
            return this;
        }

        public <V> Builder<T> dataProvider(String name, Component label, Class<V> type, Codec<DataProvider<V>> codec, DataProvider<V> defaultValue) {
            this.variables.add(new BuildableVariables.Variable<>(name, label, type, codec, defaultValue));
            return this;
        }

        public Builder<T> converter(BiFunction<StoredContext, BuildableVariables, T> converter) {
            this.converter = converter;
            return this;
        }

        /**
         * A provider with the default settings; its type() is the new type to register.
         */
        public BuildableDataProvider<T> build(Class<T> valueType) {
            // copyOf snapshots the settings, so adding more to this builder afterwards leaves the
            // built kind as it was; calling build twice makes two separate kinds and types.
            return new Kind<>(List.copyOf(this.variables), this.converter, valueType).type.defaultValueSupplier().get();
        }
    }
}
