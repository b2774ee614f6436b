package com.pixelmonmod.pixelmon.api.storage;

import java.util.concurrent.Executor;

/**
 * Decides when and on which thread storages are saved.
 */
public interface StorageSaveScheduler {

    /**
     * Saves the storage (on the scheduler's thread).
     */
    void save(PokemonStorage storage);

    /**
     * The executor that storage loading and saving run on.
     */
    Executor getScheduler();

    /**
     * Finishes the saves still queued; called as the server stops.
     */
    void onServerStopping();
}
