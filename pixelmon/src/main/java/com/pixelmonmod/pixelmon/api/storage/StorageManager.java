package com.pixelmonmod.pixelmon.api.storage;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/**
 * Keeps the players' storages: loads them when asked, caches them and hands them out.
 */
public interface StorageManager {

    CompletableFuture<PlayerPartyStorage> getParty(UUID uuid);

    /**
     * The party if it is loaded, else null (no waiting).
     */
    PlayerPartyStorage getPartyIfLoaded(UUID uuid);

    /**
     * The player's PC, loaded (or made empty) when it is not cached yet.
     */
    CompletableFuture<PCStorage> getPC(UUID uuid);

    Iterable<PlayerPartyStorage> getAllCachedStorages();

    /**
     * Forgets every cached storage (the server is stopping).
     */
    void clearAll();
}
