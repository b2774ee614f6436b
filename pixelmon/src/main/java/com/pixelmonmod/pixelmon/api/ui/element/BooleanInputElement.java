/*
 * A yes/no form field holding one boolean, with a required "label" and an optional "value",
 * reported as the BOOLEAN input element type.
 */
package com.pixelmonmod.pixelmon.api.ui.element;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.ui.InputElement;
import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.init.registry.InputElementTypes;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

/**
 * A yes/no toggle.
 */
public record BooleanInputElement(Component label, boolean value) implements InputElement {

    /**
     * A missing "value" decodes as false, so an element sent with only a label starts switched
     * off.
     */
    public static final MapCodec<BooleanInputElement> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("label").forGetter(BooleanInputElement::label),
            Codec.BOOL.optionalFieldOf("value", false).forGetter(BooleanInputElement::value)
    ).apply(instance, BooleanInputElement::new));

    @Override
    public InputElementType<?> type() {
        // InputElement.CODEC writes this type as the dispatch key and uses its codec to read the
        // record back.
        return InputElementTypes.BOOLEAN;
    }
}
