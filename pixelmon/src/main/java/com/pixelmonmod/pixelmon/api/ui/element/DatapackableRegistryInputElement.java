/*
 * A form field that picks one entry, by id, from the data pack registry named by "registry". The
 * choice is optional, so the field can be sent with nothing picked. Its fields match those of
 * RegistryInputElement, and the reported type is the only thing in the encoded data that tells the
 * two apart.
 */
package com.pixelmonmod.pixelmon.api.ui.element;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.ui.InputElement;
import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.init.registry.InputElementTypes;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceLocation;

/**
 * An entry of a data pack registry (loaded from data, so its entries are known only on the server), chosen by its id.
 */
public record DatapackableRegistryInputElement(Component label, ResourceLocation registry, Optional<ResourceLocation> value) implements InputElement {

    /**
     * A missing "value" decodes as Optional.empty(), and an empty Optional is left out when
     * encoding, so "nothing picked" travels as an absent key.
     */
    public static final MapCodec<DatapackableRegistryInputElement> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("label").forGetter(DatapackableRegistryInputElement::label),
            ResourceLocation.CODEC.fieldOf("registry").forGetter(DatapackableRegistryInputElement::registry),
            ResourceLocation.CODEC.optionalFieldOf("value").forGetter(DatapackableRegistryInputElement::value)
    ).apply(instance, DatapackableRegistryInputElement::new));

    @Override
    public InputElementType<?> type() {
        // DATAPACKABLE_REGISTRY rather than REGISTRY is the one difference between this record's
        // data and RegistryInputElement's.
        return InputElementTypes.DATAPACKABLE_REGISTRY;
    }
}
