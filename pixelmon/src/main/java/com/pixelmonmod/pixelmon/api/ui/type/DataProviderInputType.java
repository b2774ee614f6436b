package com.pixelmonmod.pixelmon.api.ui.type;

import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;

import net.minecraft.network.chat.Component;

/**
 * An editor input that holds a data provider of values of a class, shown with a label and starting
 * from the provider given.
 */
public record DataProviderInputType<T>(Class<T> valueType, Component label, DataProvider<T> value) {
    public static <T> DataProviderInputType<T> of(Class<T> valueType, Component label, DataProvider<T> value) {
        return new DataProviderInputType<>(valueType, label, value);
    }
}
