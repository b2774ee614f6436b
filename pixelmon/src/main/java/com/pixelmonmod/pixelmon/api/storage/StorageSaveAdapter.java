package com.pixelmonmod.pixelmon.api.storage;

import java.util.UUID;

/**
 * Writes storages to and reads them from wherever they are kept.
 */
public interface StorageSaveAdapter {

    void save(PokemonStorage storage);

    /**
     * The saved storage of that type and UUID, or a new empty one when none is saved.
     */
    <T extends PokemonStorage> T load(UUID uuid, Class<T> type);
}
