/*
 * Tests and sets whether a Pokémon is in its form named "crowned". The boolean base class parses
 * the flag and createInstance wraps it in a new instance. isDataMatch compares the form check with
 * the flag. applyData switches to the crowned form or back to the species' default form, and acts
 * only when the current state differs from the flag.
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
 * Spec: crowned • crowned:false (the Crowned forms of Zacian and Zamazenta)
 */
public class CrownedRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("crowned");

    public CrownedRequirement() {
        super(KEYS);
    }

    public CrownedRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new CrownedRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // A null form never matches, even for crowned:false.
        return pokemon.getForm() != null && pokemon.getForm().isForm("crowned") == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // A species without a crowned form is left unchanged when the flag is true.
        if (this.value && pokemon.getSpecies().hasForm("crowned")) {
            pokemon.setForm("crowned");
        } else if (!this.value && pokemon.getForm().isForm("crowned")) {
            pokemon.setForm(pokemon.getSpecies().getDefaultForm());
        }
    }
}
