package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A Pokémon is about to gain experience. Listeners may change the amount; cancelling gives none.
 */
public class ExperienceGainEvent extends Event implements ICancellableEvent {
    public final Pokemon pokemon;
    private final ExperienceGainType type;
    private final BattleController battleController;
    private final Pokemon faintedPokemon;
    private int experience;

    public ExperienceGainEvent(Pokemon pokemon, int experience, ExperienceGainType type, BattleController battleController, Pokemon faintedPokemon) {
        this.pokemon = pokemon;
        this.experience = experience;
        this.type = type;
        this.battleController = battleController;
        this.faintedPokemon = faintedPokemon;
    }

    public ExperienceGainEvent(Pokemon pokemon, int experience, ExperienceGainType type) {
        this(pokemon, experience, type, null, null);
    }

    public int getExperience() {
        return this.experience;
    }

    public void setExperience(int experience) {
        this.experience = Math.max(0, experience);
    }

    public ExperienceGainType getType() {
        return this.type;
    }

    /**
     * The battle the experience comes from, or null outside battle.
     */
    public BattleController getBattleController() {
        return this.battleController;
    }

    /**
     * The Pokémon whose defeat gave the experience, or null when it does not come from a defeat.
     */
    public Pokemon getFaintedPokemon() {
        return this.faintedPokemon;
    }
}
