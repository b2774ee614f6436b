/*
 * A size test that passes only for scales strictly below the smallest scale of one growth class.
 * It is encoded by its registered type, and its growth is given in data.
 */
package com.pixelmonmod.pixelmon.api.pokemon.growth.comparator;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.init.registry.GrowthComparators;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.Holder;
import net.minecraft.resources.RegistryFileCodec;

/**
 * The size is below every size of the growth (smaller than its smallest).
 */
public record LessThanGrowthComparator(Holder<Growth> growth) implements GrowthComparator {

    /**
     * RegistryFileCodec reads "growth" either as a registry id or as an inline growth; xmap
     * converts between the holder and this record.
     */
    public static final MapCodec<LessThanGrowthComparator> CODEC = RegistryFileCodec.create(PixelmonRegistry.GROWTH_REGISTRY, Growth.CODEC)
            .fieldOf("growth").xmap(LessThanGrowthComparator::new, LessThanGrowthComparator::growth);

    /**
     * This is the type under which GrowthComparator.CODEC writes and reads this comparator.
     */
    @Override
    public GrowthComparatorType<?> type() {
        return GrowthComparators.LESS_THAN;
    }

    @Override
    public boolean matches(double scale) {
        // The test is strict, so a scale equal to minScale does not match.
        return scale < this.growth.value().minScale();
    }
}
