/*
 * Builds condition kinds at run time from a list of declared variables and a test. The builder
 * freezes its variables into a Kind, which owns the test, a codec made from those variables, and a
 * type whose sample condition holds the variables' defaults. Every condition made from that Kind
 * shares it, and fits hands the context and the condition's own values to the shared test. Each
 * build call makes a new Kind, and so a new type.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.BuildableVariables;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;

import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.network.chat.Component;

/**
 * A condition made in code with {@link InteractionCondition#builder()}: its settings (data providers
 * and plain values) and its test are declared there, and the builder makes its type as well.
 */
public class BuildableInteractionCondition extends InteractionCondition {
    /**
     * Shared by all conditions of one built kind; type() and the codec both come from here.
     */
    private final Kind kind;
    /**
     * This condition's values for the kind's variables, read by the test and written by the codec.
     */
    private final BuildableVariables variables;

    protected BuildableInteractionCondition(Kind kind, BuildableVariables variables) {
        super(kind.codec);
        this.kind = kind;
        this.variables = variables;
    }

    @Override
    public InteractionConditionType<BuildableInteractionCondition> type() {
        return this.kind.type;
    }

    @Override
    public boolean fits(StoredContext context) {
        return this.kind.test.test(context, this.variables);
    }

    private static class Kind {
        private final BiPredicate<StoredContext, BuildableVariables> test;
        private final MapCodec<BuildableInteractionCondition> codec;
        private final InteractionConditionType<BuildableInteractionCondition> type;

        private Kind(List<BuildableVariables.Variable<?>> variables, BiPredicate<StoredContext, BuildableVariables> test) {
            this.test = test;
            // The lambdas capture this Kind, so conditions decoded later by the codec, or made by
            // the type's supplier, belong to the same kind.
            this.codec = BuildableVariables.codec(variables, values -> new BuildableInteractionCondition(this, values), condition -> condition.variables);
            this.type = InteractionConditionType.of(this.codec, () -> new BuildableInteractionCondition(this, BuildableVariables.defaults(variables)));
        }
    }

    public static class Builder {
        private final List<BuildableVariables.Variable<?>> variables = Lists.newArrayList();
        /**
         * Without a call to test, conditions of the built kind never hold.
         */
        private BiPredicate<StoredContext, BuildableVariables> test = (context, variables) -> false;

        public <T> Builder dataProvider(String name, Component label, Class<T> type, Codec<DataProvider<T>> codec, DataProvider<T> defaultValue) {
            this.variables.add(new BuildableVariables.Variable<>(name, label, type, codec, defaultValue));
            return this;
        }

        public <V> Builder variable(String name, Component label, V defaultValue, Codec<V> codec) {
            // The default value must not be null, because its class is taken as the variable's
            // type.
            this.variables.add(new BuildableVariables.Variable<>(name, label, defaultValue.getClass(), codec, defaultValue));
            return this;
        }

        public Builder test(BiPredicate<StoredContext, BuildableVariables> test) {
            this.test = test;
            return this;
        }

        /**
         * A condition with the default settings; its type() is the new type to register.
         */
        public BuildableInteractionCondition build() {
            // The variable list is copied here, so later builder calls do not change a kind that
            // is already built.
            return new Kind(List.copyOf(this.variables), this.test).type.defaultValueSupplier().get();
        }
    }
}
