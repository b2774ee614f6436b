/*
 * Reads a battle-AI id from the spec, writes it into the Pokémon's persistent data under DATA_KEY,
 * and matches by comparing that stored string. Entities are handled through their Pokémon by the
 * base class.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Spec: ai:tactical • ai:pixelmon:tactical (the battle AI the Pokémon fights with when met in the
 * wild)
 */
public class AIRequirement extends AbstractPokemonRequirement<String> {
    private static final Set<String> KEYS = Sets.newHashSet("ai");
    /** Where the Pokémon keeps the id of its battle AI. */
    public static final String DATA_KEY = "BattleAI";

    private String value;

    public AIRequirement() {
        super(KEYS);
    }

    public AIRequirement(String value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // A missing or empty value is an error, so both "ai" and "ai:" fail.
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        String id = text.toLowerCase(Locale.ROOT);
        // Ids are lowercased and given the pixelmon namespace when they have none: "ai:Tactical"
        // gives "pixelmon:tactical". "ai:mymod:x" keeps "mymod:x", because only the first colon
        // splits key from value.
        return asList(this.createInstance(id.contains(":") ? id : "pixelmon:" + id));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new AIRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Exact, case-sensitive comparison; ids parsed here always agree with it because they are
        // lowercased before storing.
        return this.value.equals(pokemon.getPersistentData().getString(DATA_KEY));
    }

    @Override
    public void applyData(Pokemon pokemon) {
        pokemon.getPersistentData().putString(DATA_KEY, this.value);
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
