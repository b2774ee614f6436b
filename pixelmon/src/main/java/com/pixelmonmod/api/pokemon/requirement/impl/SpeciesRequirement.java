/*
 * Recognises a species either through a species: or pokemon: key or as a bare token such as
 * pikachu, then checks or sets a Pokémon's species. fits and the one-argument create split the
 * spec on single spaces and test each colon-free token against PixelmonSpecies. create collects
 * one requirement per such token. If the keyed form also fits, it appends whatever the base class
 * parses, and drops everything if that part fails. Applying changes the species only when it
 * differs.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Spec: pikachu • species:pikachu • pokemon:pikachu. A token that is just a species name counts as well.
 */
public class SpeciesRequirement extends AbstractPokemonRequirement<Species> {
    private static final Set<String> KEYS = Sets.newHashSet("species", "pokemon");

    private Species species;

    public SpeciesRequirement() {
        super(KEYS);
    }

    public SpeciesRequirement(Species species) {
        super(KEYS);
        this.species = species;
    }

    /**
     * The colon test keeps keyed tokens such as species:pikachu out of the bare-name path, so only
     * the base class and create(key, spec) handle them.
     */
    private static boolean isSpeciesName(String token) {
        return !token.contains(":") && PixelmonSpecies.get(token).isPresent();
    }

    @Override
    public boolean fits(String spec) {
        for (String token : spec.split(" ")) {
            if (isSpeciesName(token)) {
                return true;
            }
        }
        return super.fits(spec);
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec) {
        List<Requirement<Pokemon, PixelmonEntity, ?>> requirements = new ArrayList<>();
        for (String token : spec.split(" ")) {
            if (isSpeciesName(token)) {
                // A spec that names pikachu twice yields two requirements, one per token.
                requirements.add(new SpeciesRequirement(PixelmonSpecies.get(token).get().getValueUnsafe()));
            }
        }
        if (super.fits(spec)) {
            ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> keyed = super.create(spec);
            // A failed keyed part throws away the bare-name requirements already collected and
            // returns only its error.
            if (!keyed.wasSuccess()) {
                return keyed;
            }
            requirements.addAll(keyed.get());
        }
        return ParseAttempt.success(requirements);
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        String name = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        // If the lookup finds nothing, the error quotes the exact text that was tried.
        Optional<Species> found = PixelmonSpecies.get(name).map(value -> value.getValueUnsafe());
        if (found.isEmpty()) {
            return ParseAttempt.error("Unknown species: \"" + name + "\"");
        }
        return asList(this.createInstance(found.get()));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Species>> createInstance(Species value) {
        return ParseAttempt.success(new SpeciesRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return pokemon.getSpecies() != null && pokemon.getSpecies().is(this.species);
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // setSpecies is skipped when the species already matches, so nothing that call does runs
        // for an unchanged species.
        if (pokemon.getSpecies() == null || !pokemon.getSpecies().is(this.species)) {
            pokemon.setSpecies(this.species, true);
        }
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public Species getValue() {
        return this.species;
    }

    @Override
    public String toString() {
        return this.species.getName().toLowerCase();
    }
}
