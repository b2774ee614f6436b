package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A Pokémon holding a Mirror Herb learns an egg move from another Pokémon in the day care.
 * Cancelling stops the move from being learnt.
 */
public class MirrorHerbEggMoveEvent extends Event implements ICancellableEvent {
    private final ServerPlayer player;
    private final Pokemon pokemon;
    private final Pokemon source;
    private final Attack move;

    public MirrorHerbEggMoveEvent(ServerPlayer player, Pokemon pokemon, Pokemon source, Attack move) {
        this.player = player;
        this.pokemon = pokemon;
        this.source = source;
        this.move = move;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public Pokemon getSource() {
        return this.source;
    }

    public Attack getMove() {
        return this.move;
    }
}
