package com.pixelmonmod.pixelmon.api.pokemon.growth.comparator;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

/**
 * A test of a Pokémon's size (its scale) against growths, which data names by its registered
 * type.
 */
public interface GrowthComparator {

    Codec<GrowthComparator> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getGrowthComparatorRegistry().byNameCodec()
            .dispatch(GrowthComparator::type, GrowthComparatorType::codec));

    GrowthComparatorType<?> type();

    boolean matches(double scale);
}
