/*
 * Matches and sets a Pokémon's nature from its name. create takes the text after the first colon
 * and resolves it with Nature.natureFromString; an empty text, or a name that gives null, becomes
 * a parse error. Matching compares the nature by identity, and applying sets it outright.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;

import java.util.List;
import java.util.Set;

/**
 * Spec: nature:adamant
 */
public class NatureRequirement extends AbstractPokemonRequirement<Nature> {
    private static final Set<String> KEYS = Sets.newHashSet("nature");

    /**
     * Null only for the parsing instance made by the no-argument constructor.
     */
    private Nature value;

    public NatureRequirement() {
        super(KEYS);
    }

    public NatureRequirement(Nature value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // Only the first colon splits; a spec with no colon gives an empty text and the error
        // below.
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        Nature nature = Nature.natureFromString(text);
        if (nature == null) {
            // The unresolved text is quoted in the error, so nature:adamnt reports "adamnt".
            return ParseAttempt.error("Invalid nature: \"" + text + "\"");
        }
        return asList(this.createInstance(nature));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Nature>> createInstance(Nature value) {
        return ParseAttempt.success(new NatureRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Identity comparison with the instance that natureFromString returned during parsing.
        return pokemon.getNature() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        pokemon.setNature(this.value);
    }

    @Override
    public Nature getValue() {
        return this.value;
    }
}
