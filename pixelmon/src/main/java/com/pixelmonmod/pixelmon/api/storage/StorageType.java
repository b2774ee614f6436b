package com.pixelmonmod.pixelmon.api.storage;

import java.util.UUID;
import java.util.function.Function;

/**
 * A kind of storage in the storage type registry: how to make an empty one for an owner's UUID.
 */
public record StorageType<T extends PokemonStorage>(Function<UUID, T> factory) {

    public T create(UUID uuid) {
        return this.factory.apply(uuid);
    }
}
