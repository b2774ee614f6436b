package com.pixelmonmod.pixelmon.api.replacement;

import com.mojang.serialization.MapCodec;

/**
 * A registered kind of {@link SpawnReplacementLogic} and the codec of its fields.
 */
public record SpawnReplacementLogicType<T extends SpawnReplacementLogic>(MapCodec<T> codec) {
}
