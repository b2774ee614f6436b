/*
 * A form field that names, by id, the data provider type that supplies its value. It holds no
 * value of its own, only a label and that id, both required, and is reported as the DATA_PROVIDER
 * type.
 */
package com.pixelmonmod.pixelmon.api.ui.element;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.ui.InputElement;
import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.init.registry.InputElementTypes;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceLocation;

/**
 * A value given by a data provider, of the registered data provider type named.
 */
public record DataProviderInputElement(Component label, ResourceLocation providerType) implements InputElement {

    /**
     * The component providerType is written under the key "provider_type", so the name in data
     * differs from the Java name.
     */
    public static final MapCodec<DataProviderInputElement> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("label").forGetter(DataProviderInputElement::label),
            ResourceLocation.CODEC.fieldOf("provider_type").forGetter(DataProviderInputElement::providerType)
    ).apply(instance, DataProviderInputElement::new));

    @Override
    public InputElementType<?> type() {
        // Sets the dispatch key under which InputElement.CODEC writes and reads this record.
        return InputElementTypes.DATA_PROVIDER;
    }
}
