/*
 * Draws Pokémon without replacement from a pool of specs: each pick removes a random remaining
 * spec and creates a Pokémon from it, until the team is full or the pool runs out.
 */
package com.pixelmonmod.pixelmon.api.storage.supplier;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.raids.spawning.RaidSpawn;
import com.pixelmonmod.pixelmon.init.registry.TeamSuppliers;

import java.util.ArrayList;
import java.util.List;

/**
 * A team of the given size drawn from a pool of specs, each spec used at most once (the whole
 * pool, shuffled, when it holds no more than the size).
 */
public record RandomCombinationTeamSupplier(List<PokemonSpecification> pool, int size) implements TeamSupplier {

    /**
     * A missing size field decodes as 6.
     */
    public static final MapCodec<RandomCombinationTeamSupplier> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            RaidSpawn.SPEC_CODEC.listOf().fieldOf("pool").forGetter(RandomCombinationTeamSupplier::pool),
            Codec.INT.optionalFieldOf("size", 6).forGetter(RandomCombinationTeamSupplier::size)
    ).apply(instance, RandomCombinationTeamSupplier::new));

    @Override
    public TeamSupplierType<?> type() {
        return TeamSuppliers.RANDOM_COMBINATION;
    }

    @Override
    public List<Pokemon> supply() {
        // A copy is drawn from, so the record's pool keeps all its specs.
        List<PokemonSpecification> remaining = new ArrayList<>(this.pool);
        List<Pokemon> team = new ArrayList<>();
        // For example, a pool of 3 with size 6 gives 3 Pokémon, and a size of 0 or less gives an
        // empty team.
        while (team.size() < this.size && !remaining.isEmpty()) {
            // The loop check keeps remaining non-empty, so the bound passed to nextInt is at least
            // 1.
            PokemonSpecification spec = remaining.remove(RandomHelper.getRandom().nextInt(remaining.size()));
            team.add(spec.create());
        }
        return team;
    }
}
