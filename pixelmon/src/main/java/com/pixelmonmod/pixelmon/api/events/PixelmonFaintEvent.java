package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

/**
 * A Pokémon faints.
 */
public abstract class PixelmonFaintEvent extends Event {
    private final ServerPlayer player;
    private final Pokemon pokemon;
    private final BattleController battleController;

    protected PixelmonFaintEvent(ServerPlayer player, Pokemon pokemon, BattleController battleController) {
        this.player = player;
        this.pokemon = pokemon;
        this.battleController = battleController;
    }

    /**
     * The fainted Pokémon's owner, or null when it has none online.
     */
    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    /**
     * The battle it fainted in, or null outside battle.
     */
    public BattleController getBattleController() {
        return this.battleController;
    }

    /**
     * The Pokémon has just been found fainted, before anything reacts to it.
     */
    public static class Pre extends PixelmonFaintEvent {
        public Pre(ServerPlayer player, Pokemon pokemon, BattleController battleController) {
            super(player, pokemon, battleController);
        }
    }

    /**
     * Everything that reacts to the faint has run.
     */
    public static class Post extends PixelmonFaintEvent {
        public Post(ServerPlayer player, Pokemon pokemon, BattleController battleController) {
            super(player, pokemon, battleController);
        }
    }
}
