/*
 * Fails the team at the first Pokémon that matches any banned spec, naming both the Pokémon and
 * the spec. The outer loop runs over the team, so team order decides which Pokémon is reported.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.requirement;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.raids.spawning.RaidSpawn;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;

/**
 * No Pokémon of the team matches any of the banned specs.
 */
public record SpecBasedBanRequirement(List<PokemonSpecification> specs) implements BattleRequirement {

    public static final MapCodec<SpecBasedBanRequirement> CODEC = RaidSpawn.SPEC_CODEC.listOf().fieldOf("specs").xmap(SpecBasedBanRequirement::new, SpecBasedBanRequirement::specs);

    @Override
    public BattleRequirementType<?> type() {
        return BattleRequirementTypes.SPEC_BASED_BAN;
    }

    @Override
    public Optional<Component> check(List<Pokemon> team) {
        for (Pokemon pokemon : team) {
            // When one Pokémon matches several banned specs, the earliest spec in the list is the
            // one named. An empty list passes every team.
            for (PokemonSpecification spec : this.specs) {
                if (spec.matches(pokemon)) {
                    return Optional.of(Component.translatable("pixelmon.battle.rules.requirement.spec_based_ban", pokemon.getTranslatedName(), spec.toString()));
                }
            }
        }
        return Optional.empty();
    }
}
