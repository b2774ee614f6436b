/*
 * Matches and sets the "ultra" form: with value true the Pokémon must be in that form, with false
 * it must not be. Applying moves it into the form only when its species has one, and back to the
 * species' default form only when it is in it now.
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
 * Spec: ultraburst • ultraburst:false (Ultra Necrozma)
 */
public class UltraBurstRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("ultraburst");

    public UltraBurstRequirement() {
        super(KEYS);
    }

    public UltraBurstRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new UltraBurstRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // A Pokémon with no form never matches, for either value.
        return pokemon.getForm() != null && pokemon.getForm().isForm("ultra") == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // A species without an "ultra" form is left untouched, so applying true does not make it
        // match.
        if (this.value && pokemon.getSpecies().hasForm("ultra")) {
            pokemon.setForm("ultra");
        } else if (!this.value && pokemon.getForm().isForm("ultra")) {
            pokemon.setForm(pokemon.getSpecies().getDefaultForm());
        }
    }
}
