/*
 * Matches and sets whether a Pokémon's current form is a mega form. Applying true switches a
 * non-mega form that has a mega form to one of its mega forms, picked at random. Applying false
 * sets a mega form back to the species' default form. Any other case leaves the form alone.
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
 * Spec: mega • mega:false (whether the current form is a mega form)
 */
public class IsMegaEvolvedRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("ismega", "mega");

    public IsMegaEvolvedRequirement() {
        super(KEYS);
    }

    public IsMegaEvolvedRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new IsMegaEvolvedRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return pokemon.getForm().isMegaForm() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // A form with no mega form stays as it is, so the match can still fail after true is
        // applied; a form that is already mega is not picked again.
        if (this.value && !pokemon.getForm().isMegaForm() && pokemon.getForm().hasMegaForm()) {
            pokemon.setForm(pokemon.getForm().getRandomMegaForm());
        } else if (!this.value && pokemon.getForm().isMegaForm()) {
            // The species' default form is set, whatever non-mega form came before the mega form.
            pokemon.setForm(pokemon.getSpecies().getDefaultForm());
        }
    }
}
