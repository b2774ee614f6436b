package com.pixelmonmod.tcg.duel;

import com.mojang.serialization.MapCodec;

/**
 * A kind of power effect, registered in the power effect registry. Its codec reads the effect's
 * parameters where a card names the effect.
 */
public class PowerEffectType<T> {
    private final MapCodec<T> codec;

    public PowerEffectType(MapCodec<T> codec) {
        this.codec = codec;
    }

    public MapCodec<T> codec() {
        return codec;
    }
}
