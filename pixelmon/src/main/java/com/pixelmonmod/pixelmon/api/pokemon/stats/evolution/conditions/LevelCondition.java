/*
 * Compares the Pokémon's level with the stored level, which defaults to 1, and describes itself
 * with a translated text that carries that number.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * The Pokémon must have reached the level.
 */
public class LevelCondition extends EvoCondition {

    public int level = 1;

    public LevelCondition() {
        super("level");
    }

    public LevelCondition(int level) {
        this();
        this.level = level;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // Reads the entity's data, so both overloads give the same answer and, unlike the base
        // class, the data check needs no entity in the world.
        return this.passes(pixelmon.getPokemon());
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        return pokemon.getPokemonLevel() >= this.level;
    }

    @Override
    public MutableComponent getDescription() {
        return Component.translatable("pixelmon.evolution.conditions.level", this.level);
    }
}
