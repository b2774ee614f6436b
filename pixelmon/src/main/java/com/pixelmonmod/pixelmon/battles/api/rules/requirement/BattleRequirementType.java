package com.pixelmonmod.pixelmon.battles.api.rules.requirement;

import com.mojang.serialization.MapCodec;

/**
 * A registered kind of {@link BattleRequirement} and the codec of its fields.
 */
public record BattleRequirementType<T extends BattleRequirement>(MapCodec<T> codec) {
}
