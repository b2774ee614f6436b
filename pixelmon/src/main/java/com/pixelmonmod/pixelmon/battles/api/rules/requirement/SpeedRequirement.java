/*
 * Fails the team at the first Pokémon whose Speed stat exceeds the limit, naming that Pokémon and
 * the limit. The limit is a plain integer read from a "max_speed" field.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.requirement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;

/**
 * No Pokémon of the team has a Speed stat above the limit.
 */
public record SpeedRequirement(int maxSpeed) implements BattleRequirement {

    public static final MapCodec<SpeedRequirement> CODEC = Codec.INT.fieldOf("max_speed").xmap(SpeedRequirement::new, SpeedRequirement::maxSpeed);

    @Override
    public BattleRequirementType<?> type() {
        return BattleRequirementTypes.SPEED;
    }

    @Override
    public Optional<Component> check(List<Pokemon> team) {
        for (Pokemon pokemon : team) {
            // The comparison is strictly greater than, so a Speed equal to the limit passes.
            // Example: with a limit of 100, a Speed of 100 passes and a Speed of 101 fails.
            if (pokemon.getStats().get(BattleStatsType.SPEED) > this.maxSpeed) {
                return Optional.of(Component.translatable("pixelmon.battle.rules.requirement.speed", pokemon.getTranslatedName(), this.maxSpeed));
            }
        }
        return Optional.empty();
    }
}
