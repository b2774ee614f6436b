// Stand-in for NeoForge's DeferredHolder: a holder filled once its registry has the entry.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private Registry<R> registry;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    void bind(Registry<R> registry) {
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    private Registry<R> registry() {
        if (registry == null) registry = (Registry<R>) BuiltInRegistries.byKey(ResourceKey.createRegistryKey(key.registry()));
        return registry;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T value() {
        Registry<R> reg = registry();
        R value = reg == null ? null : reg.get(key.location());
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + key);
        return (T) value;
    }

    @Override
    public T get() {
        return value();
    }

    public Optional<T> asOptional() {
        return isBound() ? Optional.of(value()) : Optional.empty();
    }

    public ResourceLocation getId() {
        return key.location();
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    @Override
    public boolean isBound() {
        Registry<R> reg = registry();
        return reg != null && reg.containsKey(key.location());
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
