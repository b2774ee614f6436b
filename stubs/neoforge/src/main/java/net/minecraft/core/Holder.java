// Stand-in for Minecraft's net.minecraft.core.Holder (a registry entry or a direct value), with NeoForge's getKey().
package net.minecraft.core;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * A registry entry or a bare value: Direct holds a value with no key and answers false to every
 * key test, while Reference pairs a key with a value that may be bound later and tags that
 * bindTags sets. Unlike Minecraft, where a registry builds its references and each knows its
 * owner, a Reference here is made straight from a key and a value, with no owning registry.
 */
public interface Holder<T> {
    T value();

    boolean isBound();

    boolean is(ResourceLocation location);

    boolean is(ResourceKey<T> key);

    boolean is(Predicate<ResourceKey<T>> predicate);

    Optional<ResourceKey<T>> unwrapKey();

    /** Whether both name the same registry entry, or, for unregistered values, hold the same value. */
    /** The tags this entry is in; the stand-in loads no tag files, so none. */
    default java.util.stream.Stream<net.minecraft.tags.TagKey<T>> tags() {
        return java.util.stream.Stream.empty();
    }

    default boolean is(Holder<T> other) {
        Optional<ResourceKey<T>> key = other.unwrapKey();
        return key.isPresent() ? this.is(key.get()) : this.value() == other.value();
    }

    default boolean is(TagKey<T> tag) {
        return tags().anyMatch(tag::equals);
    }

    default ResourceKey<T> getKey() {
        return unwrapKey().orElse(null);
    }

    default String getRegisteredName() {
        return unwrapKey().map(k -> k.location().toString()).orElse("[unregistered]");
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
        public boolean isBound() { return true; }
        public boolean is(ResourceLocation location) { return false; }
        public boolean is(ResourceKey<T> key) { return false; }
        public boolean is(Predicate<ResourceKey<T>> predicate) { return false; }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;
        private java.util.Set<TagKey<T>> tags = java.util.Set.of();

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry");
            return value;
        }

        public void bindValue(T value) {
            this.value = value;
        }

        public void bindTags(java.util.Collection<TagKey<T>> tags) {
            this.tags = java.util.Set.copyOf(tags);
        }

        @Override
        public Stream<TagKey<T>> tags() {
            return this.tags.stream();
        }

        public boolean isBound() { return value != null; }
        public boolean is(ResourceLocation location) { return key.location().equals(location); }
        public boolean is(ResourceKey<T> key) { return this.key == key; }
        public boolean is(Predicate<ResourceKey<T>> predicate) { return predicate.test(key); }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }}
