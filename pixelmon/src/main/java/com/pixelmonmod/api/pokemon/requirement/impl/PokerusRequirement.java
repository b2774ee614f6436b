/*
 * Maps a pokerus spec onto a PokerusStrain constant and compares or sets the Pokérus a Pokémon
 * carries. UNINFECTED is treated as having no Pokerus object in both directions. A null Pokerus
 * matches it, and applying it clears the Pokerus to null. Any other strain gets a fresh Pokerus
 * built from it.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;

import java.util.List;
import java.util.Set;

/**
 * Spec: pokerus:a • pokerus:uninfected
 */
public class PokerusRequirement extends AbstractPokemonRequirement<PokerusStrain> {
    private static final Set<String> KEYS = Sets.newHashSet("pokerus", "pkrs");

    private PokerusStrain value;

    public PokerusRequirement() {
        super(KEYS);
    }

    public PokerusRequirement(PokerusStrain value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        // Strain names match without regard to case, so pkrs:Uninfected and pokerus:UNINFECTED
        // pick the same constant. The first constant that matches is used.
        for (PokerusStrain strain : PokerusStrain.values()) {
            if (strain.name().equalsIgnoreCase(text)) {
                return asList(this.createInstance(strain));
            }
        }
        return ParseAttempt.error("Invalid Pokérus strain: \"" + text + "\"");
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, PokerusStrain>> createInstance(PokerusStrain value) {
        return ParseAttempt.success(new PokerusRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // A null Pokerus is read as UNINFECTED before comparing, so pokerus:uninfected matches a
        // Pokémon that has never been infected.
        return (pokemon.getPokerus() == null ? PokerusStrain.UNINFECTED : pokemon.getPokerus().type) == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Applying a strain swaps in a new Pokerus object and does not alter the existing one.
        pokemon.setPokerus(this.value == PokerusStrain.UNINFECTED ? null : new Pokerus(this.value));
    }

    @Override
    public PokerusStrain getValue() {
        return this.value;
    }
}
