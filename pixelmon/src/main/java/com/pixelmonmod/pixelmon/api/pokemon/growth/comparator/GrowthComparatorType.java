package com.pixelmonmod.pixelmon.api.pokemon.growth.comparator;

import com.mojang.serialization.MapCodec;

/**
 * A kind of growth comparator, with the codec its fields are read with.
 */
public record GrowthComparatorType<T extends GrowthComparator>(MapCodec<T> codec) {
}
