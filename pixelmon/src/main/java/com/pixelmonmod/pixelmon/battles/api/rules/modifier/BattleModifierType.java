package com.pixelmonmod.pixelmon.battles.api.rules.modifier;

import com.mojang.serialization.MapCodec;

/**
 * A registered kind of {@link BattleModifier} and the codec of its fields.
 */
public record BattleModifierType<T extends BattleModifier>(MapCodec<T> codec) {
}
