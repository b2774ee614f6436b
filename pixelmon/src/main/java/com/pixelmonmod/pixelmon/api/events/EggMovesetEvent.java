/*
 * Carries the player, the bred Pokémon and its inherited egg moves for listeners to read.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

/**
 * A bred Pokémon's moveset has been made, with the egg moves it inherited from its parents.
 */
public class EggMovesetEvent extends Event {
    private final ServerPlayer player;
    private final Pokemon pokemon;
    /**
     * Kept as passed in, not copied, so getEggMoves hands out the caller's own list and any change
     * to it is shared with that caller.
     */
    private final List<Attack> eggMoves;

    public EggMovesetEvent(ServerPlayer player, Pokemon pokemon, List<Attack> eggMoves) {
        this.player = player;
        this.pokemon = pokemon;
        this.eggMoves = eggMoves;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public List<Attack> getEggMoves() {
        return this.eggMoves;
    }
}
