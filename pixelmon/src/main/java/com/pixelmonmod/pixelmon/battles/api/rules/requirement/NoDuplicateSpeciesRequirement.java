/*
 * Fails a team with two Pokémon of one species. It records each Pokémon's species dex number in a
 * set and names the Pokémon at which a number first repeats.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.requirement;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.network.chat.Component;

/**
 * No two Pokémon of the team are of the same species (Species Clause).
 */
public record NoDuplicateSpeciesRequirement() implements BattleRequirement {

    public static final MapCodec<NoDuplicateSpeciesRequirement> CODEC = MapCodec.unit(new NoDuplicateSpeciesRequirement());

    @Override
    public BattleRequirementType<?> type() {
        return BattleRequirementTypes.NO_DUPLICATE_SPECIES;
    }

    @Override
    public Optional<Component> check(List<Pokemon> team) {
        Set<Integer> dex = new HashSet<>();
        for (Pokemon pokemon : team) {
            // Species are compared only by dex number, so two forms of the same species share a
            // number and count as duplicates.
            if (!dex.add(pokemon.getSpecies().getDex())) {
                return Optional.of(Component.translatable("pixelmon.battle.rules.requirement.no_duplicate_species", pokemon.getTranslatedName()));
            }
        }
        return Optional.empty();
    }
}
