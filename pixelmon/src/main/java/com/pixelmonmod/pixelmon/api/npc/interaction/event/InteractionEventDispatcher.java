/*
 * Routes an interaction event to the entries of a registry that list it as a trigger. For each
 * registry key it keeps a lazily built index from event keys to the entries naming them, stored in
 * a concurrent map shared across calls. An index is rebuilt when the registry access returns a
 * different registry instance, and clear drops every index. dispatchRegistry looks up the entries
 * for the event's key and passes each, in the order the registry was iterated, to the caller's
 * handler.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event;

import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public final class InteractionEventDispatcher {
    /**
     * Values are built for the element type of their key's registry and cast back to it when read.
     */
    private static final Map<ResourceKey<? extends Registry<?>>, RegistryIndex<?>> REGISTRY_INDEXES = new ConcurrentHashMap<>();

    private InteractionEventDispatcher() {
    }

    public static <T> void dispatchRegistry(ResourceKey<Registry<T>> registryKey, Holder<InteractionEvent> event,
                                            StoredContext context, Function<T, Collection<ResourceKey<InteractionEvent>>> triggers,
                                            RegistryHandler<T> handler) {
        // Events without a key are skipped silently, because the index is looked up by key.
        if (event == null || event.getKey() == null) {
            return;
        }
        RegistryIndex<T> index = index(registryKey, triggers);
        for (T value : index.valuesFor(event.getKey())) {
            handler.handle(value, event, context);
        }
    }

    public static void clear() {
        REGISTRY_INDEXES.clear();
    }

    private static <T> RegistryIndex<T> index(ResourceKey<Registry<T>> registryKey,
                                              Function<T, Collection<ResourceKey<InteractionEvent>>> triggers) {
        var registry = RegistryHelper.registryAccess().registryOrThrow(registryKey);
        RegistryIndex<T> cached = (RegistryIndex<T>) REGISTRY_INDEXES.get(registryKey);
        // Reuse the cached index only while it was built from the current registry instance
        if (cached != null && cached.registry == registry) {
            return cached;
        }

        RegistryIndex<T> created = RegistryIndex.create(registry, triggers);
        REGISTRY_INDEXES.put(registryKey, created);
        return created;
    }

    @FunctionalInterface
    public interface RegistryHandler<T> {
        void handle(T value, Holder<InteractionEvent> event, StoredContext context);
    }

    private static final class RegistryIndex<T> {
        private final Registry<T> registry;
        private final Map<ResourceKey<InteractionEvent>, List<T>> valuesByEvent;

        private RegistryIndex(Registry<T> registry, Map<ResourceKey<InteractionEvent>, List<T>> valuesByEvent) {
            this.registry = registry;
            this.valuesByEvent = valuesByEvent;
        }

        private static <T> RegistryIndex<T> create(Registry<T> registry,
                                                   Function<T, Collection<ResourceKey<InteractionEvent>>> triggers) {
            Map<ResourceKey<InteractionEvent>, List<T>> valuesByEvent = new HashMap<>();
            for (T value : registry) {
                Collection<ResourceKey<InteractionEvent>> triggerKeys = triggers.apply(value);
                // Entries with no trigger collection are left out of the index entirely.
                if (triggerKeys == null) {
                    continue;
                }
                for (ResourceKey<InteractionEvent> trigger : triggerKeys) {
                    // An entry that lists the same event twice is added twice and so handled twice
                    // per firing.
                    valuesByEvent.computeIfAbsent(trigger, ignored -> new ArrayList<>()).add(value);
                }
            }

            // Freezes each list and then the map, so the shared index cannot be changed after it
            // is built.
            valuesByEvent.replaceAll((ignored, values) -> List.copyOf(values));
            return new RegistryIndex<>(registry, Map.copyOf(valuesByEvent));
        }

        private List<T> valuesFor(ResourceKey<InteractionEvent> event) {
            // An event that no entry names gets an empty list, so dispatch calls the handler zero
            // times.
            return this.valuesByEvent.getOrDefault(event, List.of());
        }
    }
}
