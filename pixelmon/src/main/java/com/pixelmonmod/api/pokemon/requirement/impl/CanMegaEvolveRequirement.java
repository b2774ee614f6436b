/*
 * Tests whether the Pokémon's current form has a mega form. When applied, it swaps the species for
 * a random one whose default form agrees with the wanted value. Parsing of "canmega" and
 * "canmega:false" is inherited from the boolean base class.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.ArrayList;
import java.util.Set;

/**
 * Spec: canmega • canmega:false (whether the form has a mega form)
 */
public class CanMegaEvolveRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("canmega", "canmegaevolve");

    public CanMegaEvolveRequirement() {
        super(KEYS);
    }

    public CanMegaEvolveRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new CanMegaEvolveRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Checks the current form, not the species' default form.
        return pokemon.getForm().hasMegaForm() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Picks a random species whose default form can (or cannot) mega evolve; none leaves it as it is.
        ArrayList<Species> candidates = new ArrayList<>();
        // Scans every registered species on each apply, so its cost grows with the species list.
        for (Species species : PixelmonSpecies.getAll()) {
            if (species.getDefaultForm().hasMegaForm() == this.value) {
                candidates.add(species);
            }
        }
        // A Pokémon that already matches keeps its species. For example, canmega:false on a
        // Pokémon whose form has no mega form changes nothing.
        if (!candidates.isEmpty() && pokemon.getForm().hasMegaForm() != this.value) {
            pokemon.setSpecies(RandomHelper.getRandomElementFromList(candidates), true);
        }
    }
}
