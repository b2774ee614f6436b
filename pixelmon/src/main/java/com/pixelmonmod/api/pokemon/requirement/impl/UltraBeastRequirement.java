/*
 * Matches a Pokémon by whether its species is an Ultra Beast and, when applied, swaps it to a
 * random species whose Ultra Beast status equals the wanted value. The three keys are aliases
 * handed to the shared yes/no base class, and createInstance wraps each parsed value in a new
 * requirement.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.ArrayList;
import java.util.Set;

/**
 * Spec: ultrabeast • ub:false
 */
public class UltraBeastRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("ultrabeast", "ub", "isultrabeast");

    public UltraBeastRequirement() {
        super(KEYS);
    }

    public UltraBeastRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new UltraBeastRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Equality covers both cases: with value false, any species that is not an Ultra Beast
        // matches.
        return pokemon.isUltraBeast() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Picks a random species that has the wanted value; none leaves the Pokémon as it is.
        ArrayList<Species> candidates = new ArrayList<>();
        // Every registered species is scanned on each call, so the cost grows with the size of the
        // species registry.
        for (Species species : PixelmonSpecies.getAll()) {
            if (species.isUltraBeast() == this.value) {
                candidates.add(species);
            }
        }
        // A Pokémon that already has the wanted status keeps its species, and an empty candidate
        // list also leaves it unchanged.
        if (!candidates.isEmpty() && pokemon.getSpecies().isUltraBeast() != this.value) {
            pokemon.setSpecies(RandomHelper.getRandomElementFromList(candidates), true);
        }
    }
}
