package com.pixelmonmod.pixelmon.api.replacement;

import com.mojang.serialization.MapCodec;

/**
 * A registered kind of {@link SpawnDetectionLogic} and the codec of its fields.
 */
public record SpawnDetectionLogicType<T extends SpawnDetectionLogic>(MapCodec<T> codec) {
}
