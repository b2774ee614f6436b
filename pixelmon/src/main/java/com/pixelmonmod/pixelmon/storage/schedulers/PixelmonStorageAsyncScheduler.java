package com.pixelmonmod.pixelmon.storage.schedulers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.StorageSaveScheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.neoforged.neoforge.event.server.ServerStoppingEvent;

/**
 * Loads and saves storages one at a time on a background thread, so the server thread never waits on the
 * disk and two saves of one storage never overlap.
 */
public class PixelmonStorageAsyncScheduler implements StorageSaveScheduler {

    private ExecutorService executor = newExecutor();

    private static ExecutorService newExecutor() {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Pixelmon storage saving");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Once the server is stopping (the executor is shut down), a save runs on the calling thread, while the
     * server it saves into is still there.
     */
    @Override
    public synchronized void save(PokemonStorage storage) {
        if (this.executor.isShutdown()) {
            StorageProxy.getSaveAdapter().save(storage);
        } else {
            this.executor.execute(() -> StorageProxy.getSaveAdapter().save(storage));
        }
    }

    /**
     * Once the server is stopping, tasks (the research saves of the last world save) run on the calling thread,
     * as saves do, while the server is still there.
     */
    @Override
    public synchronized Executor getScheduler() {
        return this.executor.isShutdown() ? Runnable::run : this.executor;
    }

    /**
     * Saves every cached party, then waits (up to a minute) for the queued saves to finish.
     */
    @Override
    public synchronized void onServerStopping(ServerStoppingEvent event) {
        if (StorageProxy.getStorageManager() != null) {
            for (PlayerPartyStorage party : StorageProxy.getStorageManager().getAllCachedStorages()) {
                this.save(party);
            }
        }
        this.executor.shutdown();
        try {
            if (!this.executor.awaitTermination(1, TimeUnit.MINUTES)) {
                Pixelmon.LOGGER.error("Storage saves did not finish within a minute");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
