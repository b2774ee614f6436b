/*
 * Creates one comparator type each for range, less-than and greater-than checks. Each type is
 * built from the CODEC of its comparator class, and the generic parameter ties the type to that
 * class.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.GreaterThanGrowthComparator;
import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.GrowthComparatorType;
import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.LessThanGrowthComparator;
import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.RangeGrowthComparator;

/**
 * The growth comparator types the mod registers.
 */
public class GrowthComparators {
    /**
     * These are plain static instances, created when the class first loads; nothing in this class
     * registers them.
     */
    public static final GrowthComparatorType<RangeGrowthComparator> RANGE = new GrowthComparatorType<>(RangeGrowthComparator.CODEC);
    public static final GrowthComparatorType<LessThanGrowthComparator> LESS_THAN = new GrowthComparatorType<>(LessThanGrowthComparator.CODEC);
    public static final GrowthComparatorType<GreaterThanGrowthComparator> GREATER_THAN = new GrowthComparatorType<>(GreaterThanGrowthComparator.CODEC);
}
