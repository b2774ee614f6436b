package com.pixelmonmod.pixelmon.api.pokemon.growth.comparator;

import com.mojang.serialization.MapCodec;

/**
 * A registered kind of {@link GrowthComparator} and the codec of its fields.
 */
public record GrowthComparatorType<T extends GrowthComparator>(MapCodec<T> codec) {
}
