/*
 * Matches Pokémon by their species' generation number and, when applied, can swap the species for
 * a random one from that generation. The integer base class parses the number and createInstance
 * wraps it in a new instance. isDataMatch compares the value with getGeneration. applyData gathers
 * every species of that generation and changes the species only when that list is non-empty and
 * the current generation differs.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.ArrayList;
import java.util.Set;

/**
 * Spec: generation:1
 */
public class GenerationRequirement extends AbstractIntegerPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("generation", "gen");

    /**
     * Both constructors pass 1 as the base class's second argument.
     */
    public GenerationRequirement() {
        super(KEYS, 1);
    }

    public GenerationRequirement(int value) {
        super(KEYS, 1, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new GenerationRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return pokemon.getSpecies().getGeneration() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Picks a random species of the generation; none leaves the Pokémon as it is.
        ArrayList<Species> candidates = new ArrayList<>();
        for (Species species : PixelmonSpecies.getAll()) {
            if (species.getGeneration() == this.value) {
                candidates.add(species);
            }
        }
        // The generation check keeps a matching Pokémon's species, and a number with no species in
        // it, such as gen:99, leaves the Pokémon unchanged.
        if (!candidates.isEmpty() && pokemon.getSpecies().getGeneration() != this.value) {
            pokemon.setSpecies(RandomHelper.getRandomElementFromList(candidates), true);
        }
    }
}
