/*
 * For each configured spec, counts the team members that match it and fails on the first spec
 * matched more than once. That spec is named by its string form, and the specs are read as a
 * "specs" list through the raid spawn spec codec.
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
 * At most one Pokémon of the team matches each of the specs (e.g. one restricted legendary).
 */
public record NoDuplicateSpecsRequirement(List<PokemonSpecification> specs) implements BattleRequirement {

    public static final MapCodec<NoDuplicateSpecsRequirement> CODEC = RaidSpawn.SPEC_CODEC.listOf().fieldOf("specs").xmap(NoDuplicateSpecsRequirement::new, NoDuplicateSpecsRequirement::specs);

    @Override
    public BattleRequirementType<?> type() {
        return BattleRequirementTypes.NO_DUPLICATE_SPECS;
    }

    @Override
    public Optional<Component> check(List<Pokemon> team) {
        for (PokemonSpecification spec : this.specs) {
            // Each spec scans the whole team. A Pokémon matching two different specs counts once
            // toward each, so it breaks neither rule on its own. Example: a spec matched by 2 of 6
            // Pokémon gives count 2 > 1, which fails.
            if (team.stream().filter(spec::matches).count() > 1) {
                return Optional.of(Component.translatable("pixelmon.battle.rules.requirement.no_duplicate_specs", spec.toString()));
            }
        }
        return Optional.empty();
    }
}
