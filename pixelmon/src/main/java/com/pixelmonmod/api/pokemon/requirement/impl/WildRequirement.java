package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Spec: wild • wild:false (whether no trainer owns the Pokémon; matching only)
 */
public class WildRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("wild");

    public WildRequirement() {
        super(KEYS);
    }

    public WildRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new WildRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return (pokemon.getStorage() == null && pokemon.getOwnerPlayerUUID() == null) == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Who owns a Pokémon is decided by where it is stored, not by the spec.
    }

    @Override
    public boolean shouldNotApply() {
        return true;
    }
}
