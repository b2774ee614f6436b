package com.pixelmonmod.pixelmon.api.storage;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

/**
 * Where the rest of the mod gets the storage manager, save adapter and save scheduler in use (the defaults or
 * replacements installed through the init event).
 */
public class StorageProxy {

    private static StorageManager storageManager;
    private static StorageSaveAdapter saveAdapter;
    private static StorageSaveScheduler saveScheduler;

    public static StorageManager getStorageManager() {
        return storageManager;
    }

    public static void setStorageManager(StorageManager manager) {
        storageManager = manager;
    }

    public static StorageSaveAdapter getSaveAdapter() {
        return saveAdapter;
    }

    public static void setSaveAdapter(StorageSaveAdapter adapter) {
        saveAdapter = adapter;
    }

    public static StorageSaveScheduler getSaveScheduler() {
        return saveScheduler;
    }

    public static void setSaveScheduler(StorageSaveScheduler scheduler) {
        saveScheduler = scheduler;
    }

    public static CompletableFuture<PlayerPartyStorage> getParty(UUID uuid) {
        return storageManager.getParty(uuid);
    }

    public static CompletableFuture<PlayerPartyStorage> getParty(Player player) {
        return getParty(player.getUUID());
    }

    /**
     * The party, loading it and waiting for it when it is not loaded yet; null when it cannot be loaded.
     */
    @Nullable
    public static PlayerPartyStorage getPartyNow(UUID uuid) {
        if (uuid == null || storageManager == null) {
            return null;
        }
        PlayerPartyStorage loaded = storageManager.getPartyIfLoaded(uuid);
        if (loaded != null) {
            return loaded;
        }
        return storageManager.getParty(uuid).join();
    }

    @Nullable
    public static PlayerPartyStorage getPartyNow(Player player) {
        return player == null ? null : getPartyNow(player.getUUID());
    }

    /**
     * The player's PC, waiting for it to load when it is not loaded yet.
     */
    @Nullable
    public static PCStorage getPCNow(Player player) {
        return player == null || storageManager == null ? null : storageManager.getPC(player.getUUID()).join();
    }

    public static void clearAll() {
        if (storageManager != null) {
            storageManager.clearAll();
        }
    }
}
