package com.pixelmonmod.pixelmon.api.pokedex.storage.save;

import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;

import java.util.UUID;

/**
 * Writes Pokédex storages to and reads them from wherever they are kept.
 */
public interface PokeDexStorageSaveAdapter {

    void save(PokedexStorage storage);

    /**
     * The saved Pokédex of the player, or a new empty one when none is saved.
     */
    PokedexStorage load(UUID uuid);
}
