package com.pixelmonmod.pixelmon.api.pokemon.growth.comparator;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

/**
 * Decides whether a Pokémon's size scale falls in a size class; each kind is read by the codec of
 * its registered type.
 */
public interface GrowthComparator {

    Codec<GrowthComparator> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getGrowthComparatorRegistry().byNameCodec()
            .dispatch(GrowthComparator::type, GrowthComparatorType::codec));

    boolean test(double scale);

    GrowthComparatorType<?> type();
}
