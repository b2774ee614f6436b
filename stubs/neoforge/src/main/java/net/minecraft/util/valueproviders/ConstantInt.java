// Stand-in for Minecraft's net.minecraft.util.valueproviders.ConstantInt (an IntProvider that always gives one value).
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.util.RandomSource;

public class ConstantInt extends IntProvider {
    public static final MapCodec<ConstantInt> MAP_CODEC = Codec.INT.fieldOf("value").xmap(ConstantInt::of, ConstantInt::getValue);

    private final int value;

    private ConstantInt(int value) {
        this.value = value;
    }

    /**
     * Always a new instance in this stub, unlike the game, whose of(0) returns its shared ZERO.
     */
    public static ConstantInt of(int value) {
        return new ConstantInt(value);
    }

    public int getValue() {
        return this.value;
    }

    @Override
    protected String typeName() {
        return "constant";
    }

    @Override
    public int sample(RandomSource random) {
        return this.value;
    }

    @Override
    public int getMinValue() {
        return this.value;
    }

    @Override
    public int getMaxValue() {
        return this.value;
    }
}
