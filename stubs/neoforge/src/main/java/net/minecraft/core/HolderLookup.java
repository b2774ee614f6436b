// Stand-in for Minecraft's net.minecraft.core.HolderLookup (read access to registries by key).
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

/**
 * Read access to one registry's references by key, plus a Provider that finds a registry's lookup
 * by registry key; holder() goes from the entry key's registryKey() to that lookup and then to the
 * entry, and gives empty if either is missing.
 */
public interface HolderLookup<T> extends HolderGetter<T> {
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    Stream<Holder.Reference<T>> listElements();

    default Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }

    default Stream<ResourceKey<T>> listElementIds() {
        return listElements().map(Holder.Reference::key);
    }

    interface RegistryLookup<T> extends HolderLookup<T> {
        ResourceKey<? extends Registry<? extends T>> key();
    }

    interface Provider {
        <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);

        default <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
            return this.<T>lookup(key).orElseThrow(() -> new IllegalStateException("Registry " + key.location() + " not found"));
        }

        default <T> Optional<Holder.Reference<T>> holder(ResourceKey<T> key) {
            return this.<T>lookup(key.registryKey()).flatMap(l -> l.get(key));
        }

        default <T> Holder.Reference<T> holderOrThrow(ResourceKey<T> key) {
            return this.holder(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
        }
    }
}
