// Stand-in for Minecraft's net.minecraft.core.component.DataComponentType (a typed item data slot),
// with the codec its values are saved with.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface DataComponentType<T> {
    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    /** The codec values are saved with; null for a component that is not saved. */
    default Codec<T> codec() {
        return null;
    }

    /** The codec values are sent to clients with; null for a component that is not synchronized. */
    default StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() {
        return null;
    }

    class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> cacheEncoding() {
            return this;
        }

        public DataComponentType<T> build() {
            Codec<T> codec = this.codec;
            StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec = this.streamCodec;
            return new DataComponentType<T>() {
                @Override
                public Codec<T> codec() {
                    return codec;
                }

                @Override
                public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() {
                    return streamCodec;
                }
            };
        }
    }
}
