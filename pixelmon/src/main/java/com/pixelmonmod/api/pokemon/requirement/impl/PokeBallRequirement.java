/*
 * Parses a ball spec such as ball:ultra_ball into a requirement tied to one registered poké ball,
 * then checks or sets the ball a Pokémon holds. The parser instance looks up the text after the
 * first colon in PokeBallRegistry and passes the ball it finds to createInstance, which wraps it
 * in a new instance. Names the registry does not know become parse errors, not requirements.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;

import java.util.List;
import java.util.Set;

/**
 * Spec: ball:ultra_ball
 */
public class PokeBallRequirement extends AbstractPokemonRequirement<PokeBall> {
    private static final Set<String> KEYS = Sets.newHashSet("ball", "pokeball");

    private PokeBall value;

    public PokeBallRequirement() {
        super(KEYS);
    }

    public PokeBallRequirement(PokeBall value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        // The lookup result is unwrapped at once; a null here means the name is not registered and
        // is reported below.
        PokeBall ball = PokeBallRegistry.getPokeBall(text).getValueUnsafe();
        if (ball == null) {
            return ParseAttempt.error("Invalid poké ball: \"" + text + "\"");
        }
        return asList(this.createInstance(ball));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, PokeBall>> createInstance(PokeBall value) {
        return ParseAttempt.success(new PokeBallRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // A Pokémon with no ball fails the match and is never compared.
        return pokemon.getBall() != null && pokemon.getBall().is(this.value);
    }

    @Override
    public void applyData(Pokemon pokemon) {
        pokemon.setBall(this.value);
    }

    @Override
    public PokeBall getValue() {
        return this.value;
    }
}
