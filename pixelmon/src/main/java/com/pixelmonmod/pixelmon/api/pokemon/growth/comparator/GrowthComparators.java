package com.pixelmonmod.pixelmon.api.pokemon.growth.comparator;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * The built-in growth comparators: a size scale within a range, below a value, or above it.
 */
public class GrowthComparators {

    public static final GrowthComparatorType<Range> RANGE = new GrowthComparatorType<>(Range.CODEC);
    public static final GrowthComparatorType<LessThan> LESS_THAN = new GrowthComparatorType<>(LessThan.CODEC);
    public static final GrowthComparatorType<GreaterThan> GREATER_THAN = new GrowthComparatorType<>(GreaterThan.CODEC);

    /**
     * From the minimum (included) to the maximum (left out).
     */
    public record Range(double min, double max) implements GrowthComparator {
        public static final MapCodec<Range> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.DOUBLE.fieldOf("min").forGetter(Range::min),
                Codec.DOUBLE.fieldOf("max").forGetter(Range::max)
        ).apply(instance, Range::new));

        @Override
        public boolean test(double scale) {
            return scale >= this.min && scale < this.max;
        }

        @Override
        public GrowthComparatorType<?> type() {
            return RANGE;
        }
    }

    public record LessThan(double value) implements GrowthComparator {
        public static final MapCodec<LessThan> CODEC = Codec.DOUBLE.fieldOf("value").xmap(LessThan::new, LessThan::value);

        @Override
        public boolean test(double scale) {
            return scale < this.value;
        }

        @Override
        public GrowthComparatorType<?> type() {
            return LESS_THAN;
        }
    }

    public record GreaterThan(double value) implements GrowthComparator {
        public static final MapCodec<GreaterThan> CODEC = Codec.DOUBLE.fieldOf("value").xmap(GreaterThan::new, GreaterThan::value);

        @Override
        public boolean test(double scale) {
            return scale > this.value;
        }

        @Override
        public GrowthComparatorType<?> type() {
            return GREATER_THAN;
        }
    }
}
