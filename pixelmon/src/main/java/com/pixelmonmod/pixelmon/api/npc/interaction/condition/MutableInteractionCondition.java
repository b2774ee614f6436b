package com.pixelmonmod.pixelmon.api.npc.interaction.condition;

import com.google.common.collect.Lists;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A condition an editor can change: each setting is registered as a variable (an input holding
 * its provider, and the setter that writes an edited provider back), and the copy supplier makes a
 * fresh condition of the same kind.
 */
public abstract class MutableInteractionCondition extends InteractionCondition {
    private final Supplier<? extends InteractionCondition> copy;
    private final List<Variable<?>> variables = Lists.newArrayList();

    protected MutableInteractionCondition(MapCodec<? extends InteractionCondition> codec, Supplier<? extends InteractionCondition> copy) {
        super(codec);
        this.copy = copy;
    }

    protected <T> void variable(DataProviderInputType<T> input, Consumer<DataProvider<T>> setter) {
        this.variables.add(new Variable<>(input, setter));
    }

    private record Variable<T>(DataProviderInputType<T> input, Consumer<DataProvider<T>> setter) {
    }
}
