package com.pixelmonmod.tcg.duel.attack;

import com.mojang.serialization.MapCodec;

/**
 * A kind of attack effect, registered in the attack effect registry. Its codec reads the effect's
 * parameters where a card names the effect.
 */
public class AttackEffectType<T> {
    private final MapCodec<T> codec;

    public AttackEffectType(MapCodec<T> codec) {
        this.codec = codec;
    }

    public MapCodec<T> codec() {
        return codec;
    }
}
