/*
 * Turns a fixed list of specs into a team, calling create on every spec again on each call.
 */
package com.pixelmonmod.pixelmon.api.storage.supplier;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.raids.spawning.RaidSpawn;
import com.pixelmonmod.pixelmon.init.registry.TeamSuppliers;

import java.util.ArrayList;
import java.util.List;

/**
 * One Pokémon made from each spec, in the order given.
 */
public record SpecTeamSupplier(List<PokemonSpecification> specs) implements TeamSupplier {

    /**
     * Read from a field named specs, holding a list of specs in the form RaidSpawn.SPEC_CODEC
     * reads.
     */
    public static final MapCodec<SpecTeamSupplier> CODEC = RaidSpawn.SPEC_CODEC.listOf().fieldOf("specs").xmap(SpecTeamSupplier::new, SpecTeamSupplier::specs);

    @Override
    public TeamSupplierType<?> type() {
        return TeamSuppliers.POKEMON_SPEC;
    }

    @Override
    public List<Pokemon> supply() {
        List<Pokemon> team = new ArrayList<>();
        // The team has one member per spec, so an empty list gives an empty team and a duplicated
        // spec gives two separate Pokémon.
        for (PokemonSpecification spec : this.specs) {
            team.add(spec.create());
        }
        return team;
    }
}
