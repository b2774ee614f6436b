package com.pixelmonmod.pixelmon.api.pokemon.species.parameters;

import com.mojang.serialization.MapCodec;

/**
 * A kind of movement logic a form can have (how it flies when ridden), with the codec its
 * parameters are read with.
 */
public record MovementType<T>(MapCodec<T> codec) {
}
