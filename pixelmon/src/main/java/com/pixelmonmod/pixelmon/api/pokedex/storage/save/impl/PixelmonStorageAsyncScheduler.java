package com.pixelmonmod.pixelmon.api.pokedex.storage.save.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokedex.PokeDexStorageProxy;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.api.pokedex.storage.save.PokeDexStorageSaveScheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.neoforged.neoforge.event.server.ServerStoppingEvent;

/**
 * Loads and saves Pokédex storages one at a time on a background thread.
 */
public class PixelmonStorageAsyncScheduler implements PokeDexStorageSaveScheduler {

    private ExecutorService executor = newExecutor();

    private static ExecutorService newExecutor() {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Pixelmon Pokedex saving");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Once the server is stopping (the executor is shut down), a save runs on the calling thread, while the
     * server it saves into is still there.
     */
    @Override
    public synchronized void save(PokedexStorage storage) {
        if (this.executor.isShutdown()) {
            PokeDexStorageProxy.getSaveAdapter().save(storage);
        } else {
            this.executor.execute(() -> PokeDexStorageProxy.getSaveAdapter().save(storage));
        }
    }

    @Override
    public synchronized ExecutorService getScheduler() {
        if (this.executor.isShutdown()) {
            this.executor = newExecutor();
        }
        return this.executor;
    }

    /**
     * Saves every cached Pokédex storage, then waits (up to a minute) for the queued saves to finish.
     */
    @Override
    public synchronized void onServerStopping(ServerStoppingEvent event) {
        if (PokeDexStorageProxy.getStorageManager() != null) {
            for (PokedexStorage storage : PokeDexStorageProxy.getStorageManager().getAllCachedStorages()) {
                this.save(storage);
            }
        }
        this.executor.shutdown();
        try {
            if (!this.executor.awaitTermination(1, TimeUnit.MINUTES)) {
                Pixelmon.LOGGER.error("Pokedex saves did not finish within a minute");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
