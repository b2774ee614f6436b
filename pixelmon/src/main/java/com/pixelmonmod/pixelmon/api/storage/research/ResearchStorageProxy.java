/*
 * Holds the research storage manager, save adapter and save scheduler in static fields so the rest
 * of the mod can reach them. It also wraps the manager's asynchronous storage lookup with blocking
 * variants. All three fields stay null until their setters are called, so a manager has to be
 * installed before any lookup runs.
 */
package com.pixelmonmod.pixelmon.api.storage.research;

import com.pixelmonmod.pixelmon.api.storage.research.manager.ResearchStorageManager;
import com.pixelmonmod.pixelmon.api.storage.research.save.ResearchStorageSaveAdapter;
import com.pixelmonmod.pixelmon.api.storage.research.save.ResearchStorageSaveScheduler;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * Where the rest of the mod gets the research storage manager, save adapter and save scheduler in use.
 */
public class ResearchStorageProxy {

    private static ResearchStorageManager storageManager;
    private static ResearchStorageSaveAdapter saveAdapter;
    private static ResearchStorageSaveScheduler saveScheduler;

    public static ResearchStorageManager getStorageManager() {
        return storageManager;
    }

    public static void setStorageManager(ResearchStorageManager manager) {
        storageManager = manager;
    }

    public static ResearchStorageSaveAdapter getSaveAdapter() {
        return saveAdapter;
    }

    public static void setSaveAdapter(ResearchStorageSaveAdapter adapter) {
        saveAdapter = adapter;
    }

    public static ResearchStorageSaveScheduler getSaveScheduler() {
        return saveScheduler;
    }

    public static void setSaveScheduler(ResearchStorageSaveScheduler scheduler) {
        saveScheduler = scheduler;
    }

    /**
     * Needs a manager already installed, because unlike getStorageNow there is no null check on
     * storageManager here.
     */
    public static CompletableFuture<ResearchStorage> getStorage(UUID uuid) {
        return storageManager.getStorage(uuid);
    }

    /**
     * The player's research, waiting for it to load when needed; null when it cannot be loaded.
     */
    @Nullable
    public static ResearchStorage getStorageNow(UUID uuid) {
        // join blocks the calling thread until the manager's future finishes. A failed load comes
        // back as an unchecked CompletionException rather than as null.
        return uuid == null || storageManager == null ? null : storageManager.getStorage(uuid).join();
    }

    @Nullable
    public static ResearchStorage getStorageNow(ServerPlayer player) {
        return player == null ? null : getStorageNow(player.getUUID());
    }
}
