/*
 * A numeric form field holding a value and its lower and upper bounds, all doubles. Only "label"
 * is required, and the element is reported as the NUMBER type.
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
 * A number from min to max.
 */
public record NumberInputElement(Component label, double value, double min, double max) implements InputElement {

    /**
     * The default bounds are -Double.MAX_VALUE and Double.MAX_VALUE, the widest finite range;
     * Double.MIN_VALUE would be the smallest positive double, not a lower bound. The value
     * defaults to 0.0, and the codec does not check that min ≤ value ≤ max.
     */
    public static final MapCodec<NumberInputElement> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("label").forGetter(NumberInputElement::label),
            Codec.DOUBLE.optionalFieldOf("value", 0.0).forGetter(NumberInputElement::value),
            Codec.DOUBLE.optionalFieldOf("min", -Double.MAX_VALUE).forGetter(NumberInputElement::min),
            Codec.DOUBLE.optionalFieldOf("max", Double.MAX_VALUE).forGetter(NumberInputElement::max)
    ).apply(instance, NumberInputElement::new));

    @Override
    public InputElementType<?> type() {
        // Sets the dispatch key under which InputElement.CODEC writes and reads this record.
        return InputElementTypes.NUMBER;
    }
}
