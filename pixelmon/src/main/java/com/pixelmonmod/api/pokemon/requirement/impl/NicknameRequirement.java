/*
 * Matches and sets a Pokémon's nickname. create takes the text after the first colon and turns
 * each underscore into a space, so a nickname with spaces can be written as one spec token.
 * Matching compares the nickname's string with the value, and applying sets it.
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
 * Spec: nickname:Sparky (underscores stand for spaces)
 */
public class NicknameRequirement extends AbstractPokemonRequirement<String> {
    private static final Set<String> KEYS = Sets.newHashSet("nickname", "nick");

    private String value;

    public NicknameRequirement() {
        super(KEYS);
    }

    public NicknameRequirement(String value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        // Example: nickname:Big_Sparky gives the value "Big Sparky", so a parsed nickname never
        // holds an underscore.
        return asList(this.createInstance(text.replace("_", " ")));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new NicknameRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // A Pokémon without a nickname compares as null and so never matches a parsed, non-empty
        // value. The comparison is case-sensitive: sparky does not match Sparky.
        return java.util.Objects.equals(pokemon.hasNickname() ? pokemon.getNickname().getString() : null, this.value);
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // The value is set whether or not the Pokémon already has a nickname, so an existing one
        // is replaced.
        pokemon.setNickname(this.value);
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
