package com.pixelmonmod.pixelmon.api.pokedex;

import com.pixelmonmod.pixelmon.api.pokedex.storage.PokeDexStorageManager;
import com.pixelmonmod.pixelmon.api.pokedex.storage.save.PokeDexStorageSaveAdapter;
import com.pixelmonmod.pixelmon.api.pokedex.storage.save.PokeDexStorageSaveScheduler;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.Nullable;

/**
 * Where the rest of the mod gets the Pokédex storage manager, save adapter and save scheduler in use.
 */
public class PokeDexStorageProxy {

    private static PokeDexStorageManager storageManager;
    private static PokeDexStorageSaveAdapter saveAdapter;
    private static PokeDexStorageSaveScheduler saveScheduler;

    public static PokeDexStorageManager getStorageManager() {
        return storageManager;
    }

    public static void setStorageManager(PokeDexStorageManager manager) {
        storageManager = manager;
    }

    public static PokeDexStorageSaveAdapter getSaveAdapter() {
        return saveAdapter;
    }

    public static void setSaveAdapter(PokeDexStorageSaveAdapter adapter) {
        saveAdapter = adapter;
    }

    public static PokeDexStorageSaveScheduler getSaveScheduler() {
        return saveScheduler;
    }

    public static void setSaveScheduler(PokeDexStorageSaveScheduler scheduler) {
        saveScheduler = scheduler;
    }

    public static CompletableFuture<PokedexStorage> getStorage(UUID uuid) {
        return storageManager.getStorage(uuid);
    }

    /**
     * The player's Pokédex, waiting for it to load when needed; null when it cannot be loaded.
     */
    @Nullable
    public static PokedexStorage getStorageNow(UUID uuid) {
        return uuid == null || storageManager == null ? null : storageManager.getStorage(uuid).join();
    }
}
