/*
 * A form field that holds a list of string options and the index of the chosen one, with required
 * "label" and "options" and an optional "selected". It is reported as the CYCLIC_BUTTON type.
 */
package com.pixelmonmod.pixelmon.api.ui.element;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.ui.InputElement;
import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.init.registry.InputElementTypes;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

/**
 * A button that steps through the options, one per press.
 */
public record CyclicButtonInputElement(Component label, List<String> options, int selected) implements InputElement {

    /**
     * "selected" defaults to 0, the first option; the codec does not compare it with the size of
     * options, so an index such as 5 with three options, or any index with an empty list, decodes
     * without error.
     */
    public static final MapCodec<CyclicButtonInputElement> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("label").forGetter(CyclicButtonInputElement::label),
            Codec.STRING.listOf().fieldOf("options").forGetter(CyclicButtonInputElement::options),
            Codec.INT.optionalFieldOf("selected", 0).forGetter(CyclicButtonInputElement::selected)
    ).apply(instance, CyclicButtonInputElement::new));

    @Override
    public InputElementType<?> type() {
        // Sets the dispatch key under which InputElement.CODEC writes this record and picks this
        // codec to read it.
        return InputElementTypes.CYCLIC_BUTTON;
    }
}
