/*
 * Checks or sets whether a Pokémon is in its primal form. Parsing of the true or false value is
 * left to AbstractBooleanPokemonRequirement.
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
 * Spec: primal • primal:false (Primal Kyogre and Groudon)
 */
public class PrimalEvolutionRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("primal");

    public PrimalEvolutionRequirement() {
        super(KEYS);
    }

    public PrimalEvolutionRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new PrimalEvolutionRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // A Pokémon with no form fails both primal and primal:false.
        return pokemon.getForm() != null && pokemon.getForm().isForm("primal") == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Applying primal to a species that has no primal form leaves the Pokémon unchanged.
        // primal:false resets only a Pokémon that is currently primal, and puts it in the species'
        // default form, so other forms are kept.
        if (this.value && pokemon.getSpecies().hasForm("primal")) {
            pokemon.setForm("primal");
        } else if (!this.value && pokemon.getForm().isForm("primal")) {
            pokemon.setForm(pokemon.getSpecies().getDefaultForm());
        }
    }
}
