package com.pixelmonmod.api.registry;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * A named entry of one of the mod's registries (a move, an ability, a species, a Poké Ball),
 * looked up by its name when it is first used, so that constants can name entries before the
 * data that defines them is loaded.
 */
public final class RegistryValue<T> {

    private static final Map<Class<?>, Function<String, ? extends Optional<?>>> LOOKUPS = new ConcurrentHashMap<>();

    private final Class<T> type;
    private final String key;
    private volatile T value;

    private RegistryValue(Class<T> type, String key, T value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }

    /**
     * Sets how entries of the type are found by name.
     */
    public static <T> void registerLookup(Class<T> type, Function<String, Optional<T>> lookup) {
        LOOKUPS.put(type, lookup);
    }

    public static <T> RegistryValue<T> of(Class<T> type, String key, T value) {
        return new RegistryValue<>(type, key, value);
    }

    /**
     * The entry of the type with the name, found when it is first asked for.
     */
    public static <T> RegistryValue<T> of(Class<T> type, String key) {
        return new RegistryValue<>(type, key, null);
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.key;
    }

    @SuppressWarnings("unchecked")
    public Optional<T> get() {
        T current = this.value;
        if (current == null) {
            Function<String, ? extends Optional<?>> lookup = LOOKUPS.get(this.type);
            if (lookup != null) {
                current = (T) lookup.apply(this.key).orElse(null);
                this.value = current;
            }
        }
        return Optional.ofNullable(current);
    }

    public boolean isInitialized() {
        return get().isPresent();
    }

    public boolean isPresent() {
        return isInitialized();
    }

    /**
     * The entry; throws when there is none under the name.
     */
    public T getValueUnsafe() {
        return get().orElseThrow(() -> new IllegalStateException("No " + this.type.getSimpleName() + " named " + this.key));
    }

    @Override
    public String toString() {
        return this.type.getSimpleName() + "[" + this.key + "]";
    }
}
