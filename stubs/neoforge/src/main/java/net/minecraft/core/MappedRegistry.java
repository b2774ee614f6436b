// Stand-in for Minecraft's net.minecraft.core.MappedRegistry: the plain registry implementation (insertion ordered, ids by order).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

/**
 * Keeps entries in a map by location, an identity map by value and a list whose positions are the
 * numeric ids, all in registration order. References handed out before their entry is registered
 * wait in pending until register binds them, and freeze() refuses while any remain. Unlike
 * Minecraft's registry, this one stores no tags.
 */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<ResourceLocation, ResourceLocation> aliases = new LinkedHashMap<>();
    private boolean frozen;
    private final Map<ResourceLocation, Holder.Reference<T>> pending = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public synchronized Holder.Reference<T> register(ResourceKey<T> key, T value) {
        // There is no null check on key or value here, unlike Minecraft's register, which rejects
        // nulls; a null value gives an unbound reference that still takes an id and counts in
        // size().
        if (frozen) throw new IllegalStateException("Registry is already frozen (trying to add key " + key + ")");
        Holder.Reference<T> ref = byLocation.get(key.location());
        if (ref != null && ref.isBound()) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
        if (ref == null) {
            ref = new Holder.Reference<>(key, value);
            byLocation.put(key.location(), ref);
        } else {
            // a reference handed out before the entry was read is bound now
            pending.remove(key.location());
            ref.bindValue(value);
        }
        byValue.put(value, ref);
        byId.add(ref);
        return ref;
    }

    public void freeze() {
        if (!pending.isEmpty()) throw new IllegalStateException("Unbound values in registry " + key + ": " + pending.keySet());
        frozen = true;
    }

    /**
     * The entry under this key; while the registry is still filling, an unknown key gives a
     * reference that is bound when the entry is registered (so entries can name entries read later).
     */
    public synchronized Holder.Reference<T> getOrCreateHolderOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> ref = byLocation.get(key.location());
        if (ref != null) return ref;
        if (frozen) throw new IllegalStateException("This registry can't create new holders without value");
        ref = new Holder.Reference<>(key, null);
        byLocation.put(key.location(), ref);
        pending.put(key.location(), ref);
        return ref;
    }

    /** The keys referenced but never registered. */
    public synchronized java.util.Set<ResourceLocation> unboundKeys() {
        return new LinkedHashSet<>(pending.keySet());
    }

    /** Forgets references to keys that were never registered (after reporting them). */
    public synchronized void dropUnbound() {
        for (ResourceLocation id : pending.keySet()) byLocation.remove(id);
        pending.clear();
    }

    public boolean isFrozen() {
        return frozen;
    }

    /** Makes lookups of the old id find the entry registered under the new one. */
    public void addAlias(ResourceLocation from, ResourceLocation to) {
        aliases.put(from, to);
    }

    private ResourceLocation resolve(ResourceLocation location) {
        ResourceLocation seen = location;
        for (int hops = 0; !byLocation.containsKey(seen) && aliases.containsKey(seen) && hops < 16; hops++) seen = aliases.get(seen);
        return seen;
    }

    @Override
    public T get(ResourceLocation location) {
        Holder.Reference<T> ref = location == null ? null : byLocation.get(resolve(location));
        return ref == null || !ref.isBound() ? null : ref.value();
    }

    @Override
    public T get(ResourceKey<T> key) {
        return key == null ? null : get(key.location());
    }

    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().location();
    }

    @Override
    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
    }

    @Override
    public int getId(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? -1 : byId.indexOf(ref);
    }

    @Override
    public T byId(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id).value() : null;
    }

    @Override
    public int size() {
        return byId.size();
    }

    @Override
    public boolean containsKey(ResourceLocation location) {
        Holder.Reference<T> ref = byLocation.get(location);
        return ref != null && ref.isBound();
    }

    @Override
    public boolean containsKey(ResourceKey<T> key) {
        return containsKey(key.location());
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return byId.stream().map(r -> r.key().location()).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    @Override
    public Set<ResourceKey<T>> registryKeySet() {
        return byId.stream().map(Holder.Reference::key).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Map<ResourceKey<T>, T> map = new LinkedHashMap<>();
        for (Holder.Reference<T> ref : byId) map.put(ref.key(), ref.value());
        return Collections.unmodifiableSet(map.entrySet());
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
        return getHolder(key.location());
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceLocation location) {
        return Optional.ofNullable(byLocation.get(location)).filter(Holder.Reference::isBound);
    }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }

    @Override
    public Stream<Holder.Reference<T>> holders() {
        return new ArrayList<>(byId).stream();
    }

    @Override
    public Optional<Holder.Reference<T>> getRandom(RandomSource random) {
        return byId.isEmpty() ? Optional.empty() : Optional.of(byId.get(random.nextInt(byId.size())));
    }

    @Override
    public Iterator<T> iterator() {
        return byId.stream().map(Holder.Reference::value).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key + " (" + size() + ")]";
    }
}
