/*
 * Matches and sets whether a Pokémon's ability is one of its hidden abilities, from a boolean spec
 * value. Matching compares hasHiddenAbility with the value. Applying true picks a random hidden
 * ability of the current form; applying false resets the ability when the current one is hidden.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.Set;

/**
 * Spec: ha • hiddenability:false
 */
public class HiddenAbilityRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("hiddenability", "ha");

    public HiddenAbilityRequirement() {
        super(KEYS);
    }

    public HiddenAbilityRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new HiddenAbilityRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return pokemon.hasHiddenAbility() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        if (this.value) {
            Ability[] hidden = pokemon.getForm().getAbilities().getHiddenAbilities();
            // A form with no hidden abilities is left unchanged, so the Pokémon can still fail the
            // match after true is applied.
            if (hidden.length > 0) {
                pokemon.setAbility(RandomHelper.getRandomElementFromArray(hidden));
            }
        } else if (pokemon.hasHiddenAbility()) {
            // resetAbility runs only when the current ability is hidden, so an ordinary ability
            // already in place is kept.
            pokemon.resetAbility();
        }
    }
}
