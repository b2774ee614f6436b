package com.pixelmonmod.tcg.duel.attack.effects;

import com.mojang.serialization.MapCodec;

/**
 * Acid: after a heads flip the defending Pokémon cannot retreat during the opponent's next turn.
 * It takes no parameters.
 */
public record AcidEffect() {
    public static final MapCodec<AcidEffect> CODEC = MapCodec.unit(new AcidEffect());
}
