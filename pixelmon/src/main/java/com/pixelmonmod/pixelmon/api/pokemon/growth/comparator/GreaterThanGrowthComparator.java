/*
 * A size test that passes only for scales strictly above the largest scale of one growth class. It
 * is encoded by its registered type, and its growth is given in data.
 */
package com.pixelmonmod.pixelmon.api.pokemon.growth.comparator;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.init.registry.GrowthComparators;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.Holder;
import net.minecraft.resources.RegistryFileCodec;

/**
 * The size is above every size of the growth (larger than its largest).
 */
public record GreaterThanGrowthComparator(Holder<Growth> growth) implements GrowthComparator {

    /**
     * RegistryFileCodec reads "growth" either as a registry id or as an inline growth; xmap wraps
     * the holder in this record and unwraps it again.
     */
    public static final MapCodec<GreaterThanGrowthComparator> CODEC = RegistryFileCodec.create(PixelmonRegistry.GROWTH_REGISTRY, Growth.CODEC)
            .fieldOf("growth").xmap(GreaterThanGrowthComparator::new, GreaterThanGrowthComparator::growth);

    /**
     * This is the type under which GrowthComparator.CODEC writes and reads this comparator.
     */
    @Override
    public GrowthComparatorType<?> type() {
        return GrowthComparators.GREATER_THAN;
    }

    @Override
    public boolean matches(double scale) {
        // The test is strict, so a scale equal to maxScale does not match.
        return scale > this.growth.value().maxScale();
    }
}
