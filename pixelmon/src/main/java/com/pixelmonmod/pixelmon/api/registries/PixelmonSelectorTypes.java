/*
 * Three selector types, each built from one implementation's static CODEC; the type parameter ties
 * each to its class, so UNIFORMLY_RANDOM, CONSTANT and WEIGHTED_RANDOM each carry the codec of
 * exactly that selector class.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.selector.SelectorType;
import com.pixelmonmod.pixelmon.api.selector.impl.ConstantSelector;
import com.pixelmonmod.pixelmon.api.selector.impl.UniformlyRandomSelector;
import com.pixelmonmod.pixelmon.api.selector.impl.WeightedRandomSelector;

/**
 * The selector kinds the mod registers.
 */
public class PixelmonSelectorTypes {
    public static final SelectorType<UniformlyRandomSelector> UNIFORMLY_RANDOM = new SelectorType<>(UniformlyRandomSelector.CODEC);
    public static final SelectorType<ConstantSelector> CONSTANT = new SelectorType<>(ConstantSelector.CODEC);
    public static final SelectorType<WeightedRandomSelector> WEIGHTED_RANDOM = new SelectorType<>(WeightedRandomSelector.CODEC);
}
