/*
 * Looks up an ability by name for the spec, sets it on the Pokémon when applied, and matches by
 * ability name ignoring case. Entities go through their Pokémon via the base class.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;

import java.util.Optional;
import java.util.List;
import java.util.Set;

/**
 * Spec: ability:static
 */
public class AbilityRequirement extends AbstractPokemonRequirement<Ability> {
    private static final Set<String> KEYS = Sets.newHashSet("ability", "ab");

    private Ability value;

    public AbilityRequirement() {
        super(KEYS);
    }

    public AbilityRequirement(Ability value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // The text after the first colon; a bare "ability" or "ab" leaves it empty, which is an
        // error.
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        // Underscores are stripped before the registry lookup, so "ability:Water_Absorb" looks up
        // "WaterAbsorb". The error message quotes the text as written.
        Optional<Ability> ability = AbilityRegistry.getAbility(text.replace("_", ""));
        if (ability.isEmpty()) {
            return ParseAttempt.error("Invalid ability: \"" + text + "\"");
        }
        return asList(this.createInstance(ability.get()));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Ability>> createInstance(Ability value) {
        // Keeps the looked-up Ability itself; isDataMatch uses only its name.
        return ParseAttempt.success(new AbilityRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Compares names rather than Ability objects, and a Pokémon with no ability never matches.
        return pokemon.getAbility() != null && pokemon.getAbility().getName().equalsIgnoreCase(this.value.getName());
    }

    @Override
    public void applyData(Pokemon pokemon) {
        pokemon.setAbility(this.value);
    }

    @Override
    public Ability getValue() {
        return this.value;
    }
}
