/*
 * Matches and sets a Pokémon's gender using the Gender enum. create reads the text after the first
 * colon, compares it with each constant's name while ignoring case, and hands the first hit to
 * createInstance. isDataMatch compares by identity. applyData sets the gender only when the
 * current form lists it among its possible genders.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;

import java.util.List;
import java.util.Set;

/**
 * Spec: gender:female • gender:male • gender:none
 */
public class GenderRequirement extends AbstractPokemonRequirement<Gender> {
    private static final Set<String> KEYS = Sets.newHashSet("gender");

    private Gender value;

    public GenderRequirement() {
        super(KEYS);
    }

    public GenderRequirement(Gender value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // For "gender:Female" this gives "Female"; the loop below ignores case, so any casing of a
        // constant's name is accepted.
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        for (Gender gender : Gender.values()) {
            if (gender.name().equalsIgnoreCase(text)) {
                return asList(this.createInstance(gender));
            }
        }
        // This is reached when no constant's name equals the text, ignoring case.
        return ParseAttempt.error("Invalid gender: \"" + text + "\"");
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Gender>> createInstance(Gender value) {
        return ParseAttempt.success(new GenderRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Enum constants compare by identity, so == is an exact test.
        return pokemon.getGender() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Only a gender the form can have is set.
        if (pokemon.getForm().getPossibleGenders().contains(this.value)) {
            pokemon.setGender(this.value);
        }
    }

    @Override
    public Gender getValue() {
        return this.value;
    }
}
