/*
 * A form field that picks one entry, by id, from the built-in registry named by "registry", with
 * the choice optional. Its fields match those of DatapackableRegistryInputElement, and only the
 * reported REGISTRY type separates the two in encoded data.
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
 * An entry of a built-in registry, chosen by its id.
 */
public record RegistryInputElement(Component label, ResourceLocation registry, Optional<ResourceLocation> value) implements InputElement {

    /**
     * A missing "value" decodes as Optional.empty(), and an empty Optional is left out when
     * encoding, so "nothing picked" travels as an absent key.
     */
    public static final MapCodec<RegistryInputElement> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("label").forGetter(RegistryInputElement::label),
            ResourceLocation.CODEC.fieldOf("registry").forGetter(RegistryInputElement::registry),
            ResourceLocation.CODEC.optionalFieldOf("value").forGetter(RegistryInputElement::value)
    ).apply(instance, RegistryInputElement::new));

    @Override
    public InputElementType<?> type() {
        // Sets the dispatch key under which InputElement.CODEC writes this record and picks this
        // codec to read it.
        return InputElementTypes.REGISTRY;
    }
}
