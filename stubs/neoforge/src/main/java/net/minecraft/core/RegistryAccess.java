// Stand-in for Minecraft's net.minecraft.core.RegistryAccess: the set of registries a server (or client) holds.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface RegistryAccess extends HolderLookup.Provider {
    /** A registry access that holds no registries. */
    Frozen EMPTY = new ImmutableRegistryAccess(java.util.List.of());

    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    Stream<Registry<?>> registries();

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @Override
    default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).map(Registry::asLookup);
    }

    /** A registry access whose registries no longer change. */
    interface Frozen extends RegistryAccess {
    }

    /** A registry access over a fixed map of registries (the stand-in's server holds one). */
    class ImmutableRegistryAccess implements Frozen {
        private final Map<ResourceLocation, Registry<?>> registries = new LinkedHashMap<>();

        public ImmutableRegistryAccess(Iterable<? extends Registry<?>> registries) {
            for (Registry<?> r : registries) this.registries.put(r.key().location(), r);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            return Optional.ofNullable((Registry<E>) registries.get(key.location()));
        }

        @Override
        public Stream<Registry<?>> registries() {
            return registries.values().stream();
        }
    }
}
