package com.pixelmonmod.pixelmon.api.pokedex.storage.save;

import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;

import java.util.concurrent.Executor;

import net.neoforged.neoforge.event.server.ServerStoppingEvent;

/**
 * Decides when and on which thread Pokédex storages are saved.
 */
public interface PokeDexStorageSaveScheduler {

    void save(PokedexStorage storage);

    Executor getScheduler();

    /**
     * Saves every cached storage and finishes the queued saves; called as the server stops.
     */
    void onServerStopping(ServerStoppingEvent event);
}
