package com.pixelmonmod.pixelmon.api.registry;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;

/**
 * Something that reads the game's data registries (types, battle AIs, scenes, ...) through a
 * registry access of its own.
 */
public interface RegistryBacked {

    RegistryAccess registryAccess();

    default <T> HolderLookup.RegistryLookup<T> registry(ResourceKey<? extends Registry<T>> registryKey) {
        return registryAccess().registryOrThrow(registryKey).asLookup();
    }

    default <T> Holder<T> holder(ResourceKey<T> key) {
        return registryAccess().holderOrThrow(key);
    }

    default <T> T registryValue(ResourceKey<T> key) {
        return holder(key).value();
    }
}
