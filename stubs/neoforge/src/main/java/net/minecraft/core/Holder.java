// Stand-in for Minecraft 1.21.1's net.minecraft.core.Holder (with NeoForge's getKey() extension): a registered value and its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    /** NeoForge's IHolderExtension: the key the value is registered under. */
    ResourceKey<T> getKey();

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public ResourceKey<T> getKey() {
            return key;
        }
    }
}
