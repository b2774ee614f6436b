package com.pixelmonmod.pixelmon.api.pokedex.storage;

import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/**
 * Keeps the players' Pokédex storages: loads them when asked and caches them.
 */
public interface PokeDexStorageManager {

    CompletableFuture<PokedexStorage> getStorage(UUID uuid);

    Iterable<PokedexStorage> getAllCachedStorages();

    void clearAll();
}
