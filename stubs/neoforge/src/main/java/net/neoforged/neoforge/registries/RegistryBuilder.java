// Stand-in for NeoForge's net.neoforged.neoforge.registries.RegistryBuilder (settings of a new mod registry).
package net.neoforged.neoforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class RegistryBuilder<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private int maxId = Integer.MAX_VALUE - 1;
    private boolean sync;

    public RegistryBuilder(ResourceKey<? extends Registry<T>> registryKey) {
        this.registryKey = registryKey;
    }

    public RegistryBuilder<T> maxId(int maxId) {
        this.maxId = maxId;
        return this;
    }

    public RegistryBuilder<T> sync(boolean sync) {
        this.sync = sync;
        return this;
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return registryKey;
    }

    public int getMaxId() {
        return maxId;
    }

    public boolean isSynced() {
        return sync;
    }

    public Registry<T> create() {
        // maxId and sync are not applied here, unlike NeoForge, whose registry keeps both.
        return new MappedRegistry<>(registryKey);
    }
}
