package com.pixelmonmod.pixelmon.api.storage.research.manager;

import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

/**
 * Keeps the players' research storages: loads them when asked and caches them.
 */
public interface ResearchStorageManager {

    /**
     * Forgets the cached storage (and the owner's cached copy), so the next request loads it again.
     */
    void invalidateCache(ResearchStorage storage);

    CompletableFuture<ResearchStorage> getStorage(UUID uuid);

    default CompletableFuture<ResearchStorage> getStorage(ServerPlayer player) {
        return this.getStorage(player.getUUID());
    }

    Iterable<ResearchStorage> getAllCachedStorages();

    void clearAll();
}
