/*
 * A levelling evolution that stores a minimum level and checks it alongside the shared conditions.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;

import java.util.List;

/**
 * An evolution on levelling up, from the given level on.
 */
public class LevelingEvolution extends Evolution {

    public static final String TYPE = "leveling";

    protected int level = 1;

    public LevelingEvolution(String to, int level, List<EvoCondition> conditions) {
        super(TYPE, to, conditions);
        this.level = level;
    }

    public int getPokemonLevel() {
        return this.level;
    }

    public boolean canEvolve(Pokemon pokemon) {
        // The level test comes first and short-circuits, so the conditions are evaluated only at
        // or above the level; level 15 against a stored 16 fails without them.
        return pokemon.getPokemonLevel() >= this.level && this.passesConditions(pokemon);
    }
}
