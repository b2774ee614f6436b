/*
 * Matches a Pokémon by an egg group of its current form and, when applied, may swap its species
 * for one that belongs to that group. create resolves the text after the first colon to an
 * EggGroup through the PixelmonEggGroups lookup, then calls createInstance. isDataMatch checks the
 * current form's egg groups. applyData acts only on a mismatch and picks a random species whose
 * default form is in the group.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonEggGroups;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Spec: egggroup:monster (the form is in that egg group)
 */
public class EggGroupRequirement extends AbstractPokemonRequirement<EggGroup> {
    private static final Set<String> KEYS = Sets.newHashSet("egggroup");

    /**
     * This is null on the prototype built by the no-argument constructor and is set on instances
     * made by createInstance.
     */
    private EggGroup value;

    public EggGroupRequirement() {
        super(KEYS);
    }

    public EggGroupRequirement(EggGroup value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // Only the first colon splits the spec, so "egggroup:monster" gives "monster"; a spec with
        // no colon passes an empty name to the lookup.
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        return PixelmonEggGroups.getEggGroup(text).map(group -> asList(this.createInstance(group)))
                .orElseGet(() -> ParseAttempt.error("Invalid egg group: \"" + text + "\""));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, EggGroup>> createInstance(EggGroup value) {
        return ParseAttempt.success(new EggGroupRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // A form with no egg-group list never matches.
        return pokemon.getForm().getEggGroups() != null && pokemon.getForm().getEggGroups().contains(this.value);
    }

    /**
     * Picks a random species whose default form is in the group; none leaves the Pokémon as it is.
     */
    @Override
    public void applyData(Pokemon pokemon) {
        // Returning early keeps a matching Pokémon's species; without this check, every apply
        // would reroll the species.
        if (this.isDataMatch(pokemon)) {
            return;
        }
        List<Species> candidates = new ArrayList<>();
        // Candidates are judged by each species' default form, not by the form the Pokémon ends up
        // in after setSpecies.
        for (Species species : PixelmonSpecies.getAll()) {
            if (species.getDefaultForm().getEggGroups() != null && species.getDefaultForm().getEggGroups().contains(this.value)) {
                candidates.add(species);
            }
        }
        if (!candidates.isEmpty()) {
            pokemon.setSpecies(RandomHelper.getRandomElementFromList(candidates), true);
        }
    }

    @Override
    public EggGroup getValue() {
        return this.value;
    }
}
