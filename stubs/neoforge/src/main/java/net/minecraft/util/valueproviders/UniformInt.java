// Stand-in for Minecraft's net.minecraft.util.valueproviders.UniformInt (an IntProvider drawing evenly from [min, max]).
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.RandomSource;

public class UniformInt extends IntProvider {
    /**
     * Accepts a min_inclusive above max_inclusive; the game's codec rejects that with a codec
     * error.
     */
    public static final MapCodec<UniformInt> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("min_inclusive").forGetter(UniformInt::getMinValue),
            Codec.INT.fieldOf("max_inclusive").forGetter(UniformInt::getMaxValue)
    ).apply(instance, UniformInt::new));

    private final int minInclusive;
    private final int maxInclusive;

    private UniformInt(int minInclusive, int maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static UniformInt of(int minInclusive, int maxInclusive) {
        return new UniformInt(minInclusive, maxInclusive);
    }

    @Override
    protected String typeName() {
        return "uniform";
    }

    @Override
    public int sample(RandomSource random) {
        return random.nextInt(this.minInclusive, this.maxInclusive + 1);
    }

    @Override
    public int getMinValue() {
        return this.minInclusive;
    }

    @Override
    public int getMaxValue() {
        return this.maxInclusive;
    }
}
