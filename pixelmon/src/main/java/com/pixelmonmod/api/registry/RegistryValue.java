package com.pixelmonmod.api.registry;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A named entry of one of the mod's registries (species, poké balls, attacks, ...), resolved lazily: the
 * constant can be declared before the registry is loaded and is looked up by its key on first use.
 */
public class RegistryValue<T> implements Supplier<T> {

    private static final Map<Class<?>, Function<String, Optional<?>>> LOOKUPS = new ConcurrentHashMap<>();

    private final Class<T> type;
    private final String key;
    private volatile T value;

    protected RegistryValue(Class<T> type, String key, T value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }

    /**
     * Sets how keys of the given registry type are looked up; each registry calls this when it is created.
     */
    public static <T> void registerLookup(Class<T> type, Function<String, Optional<T>> lookup) {
        LOOKUPS.put(type, key -> lookup.apply(key));
    }

    public static <T> RegistryValue<T> of(Class<T> type, String key) {
        return new RegistryValue<>(type, key, null);
    }

    public static <T> RegistryValue<T> of(Class<T> type, String key, T value) {
        return new RegistryValue<>(type, key, value);
    }

    public Class<T> getType() {
        return this.type;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.key;
    }

    /**
     * Drops the resolved value so the next use looks the key up again (after the registry is reloaded).
     */
    public void invalidate() {
        this.value = null;
    }

    @SuppressWarnings("unchecked")
    public Optional<T> getValue() {
        T current = this.value;
        if (current == null) {
            Function<String, Optional<?>> lookup = LOOKUPS.get(this.type);
            if (lookup == null) {
                return Optional.empty();
            }
            current = (T) lookup.apply(this.key).orElse(null);
            this.value = current;
        }
        return Optional.ofNullable(current);
    }

    public boolean isInitialized() {
        return this.getValue().isPresent();
    }

    public boolean isPresent() {
        return this.isInitialized();
    }

    public boolean isEmpty() {
        return !this.isInitialized();
    }

    public void ifPresent(java.util.function.Consumer<? super T> action) {
        getValue().ifPresent(action);
    }

    public T orElse(T other) {
        return this.getValue().orElse(other);
    }

    /**
     * The value, or the other registry value's value when the registry does not hold this key.
     */
    public T orElse(RegistryValue<T> other) {
        return this.getValue().orElseGet(other::getValueUnsafe);
    }

    /**
     * The value, or null when the registry does not hold the key (yet).
     */
    public T getValueUnsafe() {
        return this.getValue().orElse(null);
    }

    /**
     * The value; throws when the registry does not hold the key.
     */
    @Override
    public T get() {
        return this.getOrThrow();
    }

    public T getOrThrow() {
        return this.getValue().orElseThrow(() -> new IllegalStateException("No " + this.type.getSimpleName() + " registered under '" + this.key + "'"));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RegistryValue<?> that)) {
            return false;
        }
        return this.type.equals(that.type) && this.key.equalsIgnoreCase(that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.key.toLowerCase());
    }

    @Override
    public String toString() {
        return this.key;
    }
}
