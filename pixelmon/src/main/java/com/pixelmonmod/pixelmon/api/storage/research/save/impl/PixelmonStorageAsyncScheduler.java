package com.pixelmonmod.pixelmon.api.storage.research.save.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.save.ResearchStorageSaveScheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.neoforged.neoforge.event.server.ServerStoppingEvent;

/**
 * Loads and saves research storages one at a time on a background thread.
 */
public class PixelmonStorageAsyncScheduler implements ResearchStorageSaveScheduler {

    private ExecutorService executor = newExecutor();

    private static ExecutorService newExecutor() {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Pixelmon research saving");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Once the server is stopping (the executor is shut down), a save runs on the calling thread, while the
     * server it saves into is still there.
     */
    @Override
    public synchronized void save(ResearchStorage storage) {
        if (this.executor.isShutdown()) {
            ResearchStorageProxy.getSaveAdapter().save(storage);
        } else {
            this.executor.execute(() -> ResearchStorageProxy.getSaveAdapter().save(storage));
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
     * Saves every cached research storage, then waits (up to a minute) for the queued saves to finish.
     */
    @Override
    public synchronized void onServerStopping(ServerStoppingEvent event) {
        if (ResearchStorageProxy.getStorageManager() != null) {
            for (ResearchStorage storage : ResearchStorageProxy.getStorageManager().getAllCachedStorages()) {
                this.save(storage);
            }
        }
        this.executor.shutdown();
        try {
            if (!this.executor.awaitTermination(1, TimeUnit.MINUTES)) {
                Pixelmon.LOGGER.error("Research saves did not finish within a minute");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
