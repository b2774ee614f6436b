/*
 * Checks or sets the shiny flag. The boolean is parsed by AbstractBooleanPokemonRequirement and is
 * compared or written as is.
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
 * Spec: shiny • shiny:false
 */
public class ShinyRequirement extends AbstractBooleanPokemonRequirement {
    /**
     * The one-letter key s is accepted too, so s and s:false work as short forms.
     */
    private static final Set<String> KEYS = Sets.newHashSet("shiny", "s");

    public ShinyRequirement() {
        super(KEYS);
    }

    public ShinyRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new ShinyRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return pokemon.isShiny() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // shiny:false actively clears the flag; it does not leave it as it was.
        pokemon.setShiny(this.value);
    }
}
