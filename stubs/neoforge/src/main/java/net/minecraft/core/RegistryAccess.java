// Stand-in for Minecraft's RegistryAccess: the registries of a loaded world, looked up by key.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryAccess {
    private final Map<ResourceLocation, Registry<?>> registries = new LinkedHashMap<>();

    public void add(Registry<?> registry) {
        registries.put(registry.key().location(), registry);
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<Registry<T>> registry(ResourceKey<? extends Registry<? extends T>> key) {
        return Optional.ofNullable((Registry<T>) registries.get(key.location()));
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<Holder.Reference<T>> holder(ResourceKey<T> key) {
        Registry<T> registry = (Registry<T>) registries.get(key.registry());
        return registry == null ? Optional.empty() : registry.getHolder(key);
    }
}
