package com.pixelmonmod.tcg.duel;

import com.mojang.serialization.MapCodec;

/**
 * A kind of trainer effect, registered in the trainer effect registry. Its codec reads the effect's
 * parameters where a card names the effect.
 */
public class TrainerEffectType<T> {
    private final MapCodec<T> codec;

    public TrainerEffectType(MapCodec<T> codec) {
        this.codec = codec;
    }

    public MapCodec<T> codec() {
        return codec;
    }
}
