package com.pixelmonmod.pixelmon.api.storage.research.save;

import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;

import java.util.concurrent.Executor;

import net.neoforged.neoforge.event.server.ServerStoppingEvent;

/**
 * Decides when and on which thread research storages are saved.
 */
public interface ResearchStorageSaveScheduler {

    void save(ResearchStorage storage);

    Executor getScheduler();

    /**
     * Saves every cached storage and finishes the queued saves; called as the server stops.
     */
    void onServerStopping(ServerStoppingEvent event);
}
