/*
 * Matches and sets the original trainer's name on a Pokémon. create takes the text after the first
 * colon as the name, with no further change. Matching compares it with the Pokémon's trainer name,
 * ignoring case. Applying sets the name and keeps the trainer UUID that is already stored.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Set;

/**
 * Spec: otname:Steve
 */
public class OriginalTrainerNameRequirement extends AbstractPokemonRequirement<String> {
    private static final Set<String> KEYS = Sets.newHashSet("otname", "ot");

    private String value;

    public OriginalTrainerNameRequirement() {
        super(KEYS);
    }

    public OriginalTrainerNameRequirement(String value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // Only the first colon splits, so a name that contains colons keeps them.
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        return asList(this.createInstance(text));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new OriginalTrainerNameRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // The call is made on the spec value, which is not null after parsing; String.valueOf
        // turns a null trainer into the text "null". Example: otname:steve matches a trainer named
        // Steve.
        return this.value.equalsIgnoreCase(String.valueOf(pokemon.getOriginalTrainer()));
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Only the name changes; the existing UUID is passed back in, so the Pokémon keeps its
        // current UUID alongside the new name.
        pokemon.setOriginalTrainer(pokemon.getOriginalTrainerUUID(), this.value);
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
