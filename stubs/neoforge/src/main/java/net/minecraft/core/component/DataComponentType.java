// Stand-in for Minecraft's net.minecraft.core.component.DataComponentType (a typed item data slot),
// with the codec its values are saved with.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

public interface DataComponentType<T> {
    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    /** The codec values are saved with; null for a component that is not saved. */
    default Codec<T> codec() {
        return null;
    }

    class Builder<T> {
        private Codec<T> codec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> cacheEncoding() {
            return this;
        }

        public DataComponentType<T> build() {
            Codec<T> codec = this.codec;
            return new DataComponentType<T>() {
                @Override
                public Codec<T> codec() {
                    return codec;
                }
            };
        }
    }
}
