package com.pixelmonmod.pixelmon.api.storage;

import java.util.concurrent.Executor;

import net.neoforged.neoforge.event.server.ServerStoppingEvent;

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
     * Saves every cached storage and finishes the queued saves; called as the server stops.
     */
    void onServerStopping(ServerStoppingEvent event);
}
