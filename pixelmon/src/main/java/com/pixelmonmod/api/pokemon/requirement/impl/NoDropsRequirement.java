/*
 * Matches and sets the nodrops flag in a Pokémon's flag set. Matching checks whether the flag is
 * present against the boolean value. Applying true adds the flag, and applying false removes it.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Spec: nodrops • nodrops:false (the Pokémon drops no items when defeated)
 */
public class NoDropsRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("nodrops");

    public NoDropsRequirement() {
        super(KEYS);
    }

    public NoDropsRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new NoDropsRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return pokemon.hasFlag(FLAG) == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Both branches act, so nodrops:false clears a flag that was set earlier.
        if (this.value) {
            pokemon.addFlag(FLAG);
        } else {
            pokemon.removeFlag(FLAG);
        }
    }

    /**
     * Public so other code can test for the same flag; its text is the same as the key.
     */
    public static final String FLAG = "nodrops";
}
