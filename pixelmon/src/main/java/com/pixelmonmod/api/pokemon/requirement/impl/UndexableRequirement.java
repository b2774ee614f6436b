/*
 * Matches and sets the UNDEXABLE flag on a Pokémon: isDataMatch compares whether the flag is
 * present with the parsed yes/no value, and applyData adds or removes it to agree. The one key
 * goes to the shared yes/no base class, and createInstance wraps each parsed value in a new
 * requirement.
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
 * Spec: undexable • undexable:false
 */
public class UndexableRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("undexable");

    public UndexableRequirement() {
        super(KEYS);
    }

    public UndexableRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new UndexableRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // With value false, a Pokémon without the flag matches.
        return pokemon.hasFlag(Pokemon.Flags.UNDEXABLE) == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // True adds the flag and false removes it, so applying moves the Pokémon toward the state
        // isDataMatch checks.
        if (this.value) {
            pokemon.addFlag(Pokemon.Flags.UNDEXABLE);
        } else {
            pokemon.removeFlag(Pokemon.Flags.UNDEXABLE);
        }
    }
}
