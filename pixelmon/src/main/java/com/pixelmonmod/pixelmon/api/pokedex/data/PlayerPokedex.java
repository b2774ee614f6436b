package com.pixelmonmod.pixelmon.api.pokedex.data;

import com.pixelmonmod.pixelmon.api.pokedex.Pokedex;

import java.util.UUID;

/**
 * A player's progress in the national Pokédex, as the server keeps and saves it.
 */
public class PlayerPokedex extends DexData {

    private final UUID owner;

    public PlayerPokedex(UUID owner) {
        super(Pokedex.NATIONAL_DEX);
        this.owner = owner;
    }

    @Override
    public UUID getOwner() {
        return this.owner;
    }
}
