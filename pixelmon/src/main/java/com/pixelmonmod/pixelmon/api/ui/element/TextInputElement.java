/*
 * A form field holding one string, with a required "label" and an optional "value", reported as
 * the TEXT type.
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
 * A line of text.
 */
public record TextInputElement(Component label, String value) implements InputElement {

    /**
     * A missing "value" decodes as the empty string, so a decoded element always has a non-null
     * value.
     */
    public static final MapCodec<TextInputElement> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("label").forGetter(TextInputElement::label),
            Codec.STRING.optionalFieldOf("value", "").forGetter(TextInputElement::value)
    ).apply(instance, TextInputElement::new));

    @Override
    public InputElementType<?> type() {
        // Sets the dispatch key under which InputElement.CODEC writes and reads this record.
        return InputElementTypes.TEXT;
    }
}
