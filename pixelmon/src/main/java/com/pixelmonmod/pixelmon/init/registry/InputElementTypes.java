/*
 * Creates nine editor input element types, one per kind of field: text, number, boolean,
 * expandable list, data provider, item stack, registry, datapackable registry and cyclic button.
 * Each is built from the CODEC of its element class and is created when the class first loads.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.api.ui.element.BooleanInputElement;
import com.pixelmonmod.pixelmon.api.ui.element.CyclicButtonInputElement;
import com.pixelmonmod.pixelmon.api.ui.element.DataProviderInputElement;
import com.pixelmonmod.pixelmon.api.ui.element.DatapackableRegistryInputElement;
import com.pixelmonmod.pixelmon.api.ui.element.ExpandableListInputElement;
import com.pixelmonmod.pixelmon.api.ui.element.ItemStackInputElement;
import com.pixelmonmod.pixelmon.api.ui.element.NumberInputElement;
import com.pixelmonmod.pixelmon.api.ui.element.RegistryInputElement;
import com.pixelmonmod.pixelmon.api.ui.element.TextInputElement;

/**
 * The editor input element types the mod registers.
 */
public class InputElementTypes {
    /**
     * Every entry follows the same pattern: a new type holding its element class's codec, with the
     * generic parameter naming that element class.
     */
    public static final InputElementType<TextInputElement> TEXT = new InputElementType<>(TextInputElement.CODEC);
    public static final InputElementType<NumberInputElement> NUMBER = new InputElementType<>(NumberInputElement.CODEC);
    public static final InputElementType<BooleanInputElement> BOOLEAN = new InputElementType<>(BooleanInputElement.CODEC);
    public static final InputElementType<ExpandableListInputElement> EXPANDABLE_LIST = new InputElementType<>(ExpandableListInputElement.CODEC);
    public static final InputElementType<DataProviderInputElement> DATA_PROVIDER = new InputElementType<>(DataProviderInputElement.CODEC);
    public static final InputElementType<ItemStackInputElement> ITEM_STACK = new InputElementType<>(ItemStackInputElement.CODEC);
    /**
     * REGISTRY and DATAPACKABLE_REGISTRY are separate types holding separate codecs from two
     * different element classes.
     */
    public static final InputElementType<RegistryInputElement> REGISTRY = new InputElementType<>(RegistryInputElement.CODEC);
    public static final InputElementType<DatapackableRegistryInputElement> DATAPACKABLE_REGISTRY = new InputElementType<>(DatapackableRegistryInputElement.CODEC);
    /**
     * A new kind of element needs its own constant here, built the same way from its class's
     * codec.
     */
    public static final InputElementType<CyclicButtonInputElement> CYCLIC_BUTTON = new InputElementType<>(CyclicButtonInputElement.CODEC);
}
