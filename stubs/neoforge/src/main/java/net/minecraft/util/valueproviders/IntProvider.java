// Stand-in for Minecraft's net.minecraft.util.valueproviders.IntProvider (an int drawn at random: a
// constant, written as a plain number, or {"type": "uniform", "min_inclusive", "max_inclusive"}).
package net.minecraft.util.valueproviders;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    private static final Codec<IntProvider> TYPED = Codec.STRING.dispatch("type", IntProvider::typeName, IntProvider::typeCodec);

    public static final Codec<IntProvider> CODEC = Codec.either(Codec.INT, TYPED).xmap(
            either -> either.map(ConstantInt::of, provider -> provider),
            provider -> provider instanceof ConstantInt constant ? Either.left(constant.getValue()) : Either.right(provider));

    /** A provider whose every value lies within [min, max]. */
    public static Codec<IntProvider> codec(int min, int max) {
        return CODEC.validate(provider -> {
            if (provider.getMinValue() < min) {
                return DataResult.error(() -> "Value provider too low: " + min + " [" + provider.getMinValue() + "-" + provider.getMaxValue() + "]");
            }
            if (provider.getMaxValue() > max) {
                return DataResult.error(() -> "Value provider too high: " + max + " [" + provider.getMinValue() + "-" + provider.getMaxValue() + "]");
            }
            return DataResult.success(provider);
        });
    }

    /**
     * Knows only constant and uniform and throws IllegalArgumentException for any other name; the
     * game's registry has more types, such as clamped, and gives a codec error for unknown names.
     */
    private static MapCodec<? extends IntProvider> typeCodec(String type) {
        return switch (type) {
            case "constant" -> ConstantInt.MAP_CODEC;
            case "uniform" -> UniformInt.MAP_CODEC;
            default -> throw new IllegalArgumentException("Unknown int provider type: " + type);
        };
    }

    protected abstract String typeName();

    public abstract int sample(RandomSource random);

    public abstract int getMinValue();

    public abstract int getMaxValue();
}
