/*
 * A form field whose value is a list of other input elements of any registered type, so forms can
 * nest. Each entry carries its own type key and is written and read through InputElement.CODEC.
 */
package com.pixelmonmod.pixelmon.api.ui.element;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.ui.InputElement;
import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.init.registry.InputElementTypes;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

/**
 * A list of fields the user can add entries to and remove entries from.
 */
public record ExpandableListInputElement(Component label, List<InputElement> entries) implements InputElement {

    /**
     * InputElement.CODEC is built lazily, which lets this codec use the dispatching codec that
     * itself includes EXPANDABLE_LIST; a missing "entries" decodes as the immutable empty
     * List.of().
     */
    public static final MapCodec<ExpandableListInputElement> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("label").forGetter(ExpandableListInputElement::label),
            InputElement.CODEC.listOf().optionalFieldOf("entries", List.of()).forGetter(ExpandableListInputElement::entries)
    ).apply(instance, ExpandableListInputElement::new));

    @Override
    public InputElementType<?> type() {
        // Sets the dispatch key under which InputElement.CODEC writes and reads this record.
        return InputElementTypes.EXPANDABLE_LIST;
    }
}
