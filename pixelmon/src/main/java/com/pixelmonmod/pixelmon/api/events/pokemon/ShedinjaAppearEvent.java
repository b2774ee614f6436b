/*
 * Non-cancellable event holding a server player and two Pokemon in separate final fields, read
 * through getNinjask and getShedinja.
 */
package com.pixelmonmod.pixelmon.api.events.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

public class ShedinjaAppearEvent extends Event {
    private final ServerPlayer player;
    private final Pokemon ninjask;
    private final Pokemon shedinja;

    /**
     * The second argument becomes ninjask and the third shedinja; both have type Pokemon, so
     * swapped arguments still compile.
     */
    public ShedinjaAppearEvent(ServerPlayer player, Pokemon ninjask, Pokemon shedinja) {
        this.player = player;
        this.ninjask = ninjask;
        this.shedinja = shedinja;

    }

    public ServerPlayer getPlayer() { return this.player; }
    public Pokemon getNinjask() { return this.ninjask; }
    public Pokemon getShedinja() { return this.shedinja; }
}
