/*
 * A size test that passes for scales between the smallest scale of one growth class and the
 * largest scale of another. It is encoded by its registered type, with both growths given in data.
 */
package com.pixelmonmod.pixelmon.api.pokemon.growth.comparator;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.init.registry.GrowthComparators;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.Holder;
import net.minecraft.resources.RegistryFileCodec;

/**
 * The size lies from the smallest size of one growth up to the largest size of another (both
 * included), e.g. from Small to Large.
 */
public record RangeGrowthComparator(Holder<Growth> from, Holder<Growth> to) implements GrowthComparator {

    /**
     * Each of "from" and "to" is read as a registry id or as an inline growth, and both fields are
     * required.
     */
    public static final MapCodec<RangeGrowthComparator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            RegistryFileCodec.create(PixelmonRegistry.GROWTH_REGISTRY, Growth.CODEC).fieldOf("from").forGetter(RangeGrowthComparator::from),
            RegistryFileCodec.create(PixelmonRegistry.GROWTH_REGISTRY, Growth.CODEC).fieldOf("to").forGetter(RangeGrowthComparator::to)
    ).apply(instance, RangeGrowthComparator::new));

    /**
     * This is the type under which GrowthComparator.CODEC writes and reads this comparator.
     */
    @Override
    public GrowthComparatorType<?> type() {
        return GrowthComparators.RANGE;
    }

    @Override
    public boolean matches(double scale) {
        // Both ends are included. Example: with from.minScale 0.8 and to.maxScale 1.2, a scale of
        // 1.2 matches and 1.21 does not. If from's minimum is above to's maximum, no scale
        // matches.
        return scale >= this.from.value().minScale() && scale <= this.to.value().maxScale();
    }
}
