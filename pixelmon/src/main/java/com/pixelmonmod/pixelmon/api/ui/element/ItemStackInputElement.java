/*
 * A form field holding one item stack, with a required "label" and an optional "value", reported
 * as the ITEM_STACK type.
 */
package com.pixelmonmod.pixelmon.api.ui.element;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.ui.InputElement;
import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.init.registry.InputElementTypes;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.world.item.ItemStack;

/**
 * An item stack.
 */
public record ItemStackInputElement(Component label, ItemStack value) implements InputElement {

    /**
     * OPTIONAL_CODEC accepts an empty stack, and a missing "value" defaults to ItemStack.EMPTY, so
     * the field can start with no item.
     */
    public static final MapCodec<ItemStackInputElement> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("label").forGetter(ItemStackInputElement::label),
            ItemStack.OPTIONAL_CODEC.optionalFieldOf("value", ItemStack.EMPTY).forGetter(ItemStackInputElement::value)
    ).apply(instance, ItemStackInputElement::new));

    @Override
    public InputElementType<?> type() {
        // Sets the dispatch key under which InputElement.CODEC writes and reads this record.
        return InputElementTypes.ITEM_STACK;
    }
}
