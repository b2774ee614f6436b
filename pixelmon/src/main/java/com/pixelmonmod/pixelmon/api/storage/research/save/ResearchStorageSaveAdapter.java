package com.pixelmonmod.pixelmon.api.storage.research.save;

import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;

import java.util.UUID;

/**
 * Writes research storages to and reads them from wherever they are kept.
 */
public interface ResearchStorageSaveAdapter {

    void save(ResearchStorage storage);

    /**
     * The saved storage of the player, or a new empty one when none is saved.
     */
    ResearchStorage load(UUID uuid);
}
