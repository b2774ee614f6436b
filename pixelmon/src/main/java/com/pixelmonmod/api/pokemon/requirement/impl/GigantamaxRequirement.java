/*
 * Tests and sets whether a Pokémon's current form is a Gigantamax form. The boolean base class
 * parses the flag and createInstance wraps it in a new instance. isDataMatch compares
 * isGigantamaxForm with the flag. applyData moves to the form's Gigantamax form or back to the
 * species' default form, and acts only when the state and the flag differ.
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
 * Spec: gmax • gmax:false (whether the current form is a Gigantamax form)
 */
public class GigantamaxRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("gigantamax", "gmax");

    public GigantamaxRequirement() {
        super(KEYS);
    }

    public GigantamaxRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new GigantamaxRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return pokemon.getForm().isGigantamaxForm() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        if (this.value && !pokemon.getForm().isGigantamaxForm()) {
            // A form with no Gigantamax form gives an empty Optional, so the Pokémon stays as it
            // is.
            pokemon.getForm().getGigantamaxForm().ifPresent(pokemon::setForm);
        } else if (!this.value && pokemon.getForm().isGigantamaxForm()) {
            // Turning this off returns to the species' default form, not to whatever form the
            // Gigantamax form came from.
            pokemon.setForm(pokemon.getSpecies().getDefaultForm());
        }
    }
}
