package com.pixelmonmod.pixelmon.api.events.blocks;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

/**
 * A cloning machine has finished cloning Mew.
 */
public class CloningCompleteEvent extends Event {
    private final ServerPlayer player;
    private final BlockPos pos;
    private final Pokemon mew;
    private final Pokemon clone;

    public CloningCompleteEvent(ServerPlayer player, BlockPos pos, Pokemon mew, Pokemon clone) {
        this.player = player;
        this.pos = pos;
        this.mew = mew;
        this.clone = clone;
    }

    /**
     * The player who started the machine, or null when they are not online.
     */
    public ServerPlayer getPlayer() {
        return this.player;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public Pokemon getMew() {
        return this.mew;
    }

    /**
     * The Pokémon the machine made, or null when the attempt failed.
     */
    public Pokemon getClone() {
        return this.clone;
    }
}
