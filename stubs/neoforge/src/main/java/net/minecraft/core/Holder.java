// Stand-in for Minecraft's net.minecraft.core.Holder (a registry entry or a direct value), with NeoForge's getKey().
package net.minecraft.core;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Holder<T> {
    T value();

    boolean isBound();

    boolean is(ResourceLocation location);

    boolean is(ResourceKey<T> key);

    /** Whether the entry is in the tag (tags are bound to registry entries; other holders are in none). */
    default boolean is(net.minecraft.tags.TagKey<T> tag) {
        return false;
    }

    default java.util.stream.Stream<net.minecraft.tags.TagKey<T>> tags() {
        return java.util.stream.Stream.empty();
    }

    boolean is(Predicate<ResourceKey<T>> predicate);

    Optional<ResourceKey<T>> unwrapKey();

    /** Whether both name the same registry entry, or, for unregistered values, hold the same value. */
    default boolean is(Holder<T> other) {
        Optional<ResourceKey<T>> key = other.unwrapKey();
        return key.isPresent() ? this.is(key.get()) : this.value() == other.value();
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

        private java.util.Set<net.minecraft.tags.TagKey<T>> tags = java.util.Set.of();

        /** Sets the tags this entry is in, as loading the tag files does. */
        public void bindTags(java.util.Collection<net.minecraft.tags.TagKey<T>> tags) {
            this.tags = java.util.Set.copyOf(tags);
        }

        @Override
        public boolean is(net.minecraft.tags.TagKey<T> tag) { return tags.contains(tag); }

        @Override
        public java.util.stream.Stream<net.minecraft.tags.TagKey<T>> tags() { return tags.stream(); }

        public boolean isBound() { return value != null; }
        public boolean is(ResourceLocation location) { return key.location().equals(location); }
        public boolean is(ResourceKey<T> key) { return this.key == key; }
        public boolean is(Predicate<ResourceKey<T>> predicate) { return predicate.test(key); }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
