/*
 * Parses size:<number> into a Double model scale and checks or sets it on a Pokémon. create takes
 * the text after the first colon and parses it with NumberHelper.parseDouble. It then either
 * builds an instance through createInstance or reports the text as invalid.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;

import java.util.List;
import java.util.OptionalDouble;
import java.util.Set;

/**
 * Spec: size:1.5 (the model scale)
 */
public class SizeRequirement extends AbstractPokemonRequirement<Double> {
    private static final Set<String> KEYS = Sets.newHashSet("size");

    private Double value;

    public SizeRequirement() {
        super(KEYS);
    }

    public SizeRequirement(Double value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        // An empty result, for text such as size:big, becomes the invalid-size error on the next
        // line.
        OptionalDouble size = NumberHelper.parseDouble(text);
        return size.isPresent() ? asList(this.createInstance(size.getAsDouble())) : ParseAttempt.error("Invalid size: \"" + text + "\"");
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Double>> createInstance(Double value) {
        return ParseAttempt.success(new SizeRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Doubles are compared within 0.0001 and not with ==. A stored 1.50001 still matches
        // size:1.5, but 1.5002 does not.
        return Math.abs(pokemon.getSize() - this.value) < 0.0001;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // The parsed value is written as is; no range is checked here.
        pokemon.setSize(this.value);
    }

    @Override
    public Double getValue() {
        return this.value;
    }
}
