/*
 * Matches and sets a Pokémon's form by name. create takes the text after the first colon, maps
 * "none" in any case to PixelmonForms.NONE, and lowercases any other name before createInstance
 * builds the instance. isDataMatch compares the current form's name while ignoring case, and
 * applyData passes the stored name to setForm.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;

import java.util.Locale;
import java.util.List;
import java.util.Set;

/**
 * Spec: form:alolan • form:none (the base form)
 */
public class FormRequirement extends AbstractPokemonRequirement<String> {
    private static final Set<String> KEYS = Sets.newHashSet("form");

    /**
     * This is null on the prototype from the no-argument constructor; when parsed, it holds a
     * lowercased name or PixelmonForms.NONE.
     */
    private String value;

    public FormRequirement() {
        super(KEYS);
    }

    public FormRequirement(String value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        // A bare "form" or "form:" gives an error instead of an empty form name.
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        // "none" stands for the base form.
        return asList(this.createInstance(text.equalsIgnoreCase("none") ? PixelmonForms.NONE : text.toLowerCase(Locale.ROOT)));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new FormRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Case is ignored here, so a form named "Alolan" still matches form:alolan.
        return pokemon.getForm() != null && pokemon.getForm().getName().equalsIgnoreCase(this.value);
    }

    @Override
    public void applyData(Pokemon pokemon) {
        pokemon.setForm(this.value);
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
