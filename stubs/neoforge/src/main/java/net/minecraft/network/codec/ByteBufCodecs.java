// Stand-in for Minecraft's ByteBufCodecs: codecs of the plain wire types.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.FriendlyByteBuf;
import org.joml.Vector3f;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of((b, v) -> b.writeBoolean(v), ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Byte> BYTE = StreamCodec.of((b, v) -> b.writeByte(v), ByteBuf::readByte);
    StreamCodec<ByteBuf, Short> SHORT = StreamCodec.of((b, v) -> b.writeShort(v), ByteBuf::readShort);
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of((b, v) -> b.writeInt(v), ByteBuf::readInt);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> new FriendlyByteBuf(b).writeVarInt(v), b -> new FriendlyByteBuf(b).readVarInt());
    StreamCodec<ByteBuf, Long> LONG = StreamCodec.of((b, v) -> b.writeLong(v), ByteBuf::readLong);
    StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of((b, v) -> {
        long value = v;
        while ((value & -128L) != 0L) {
            b.writeByte((int) (value & 127L) | 128);
            value >>>= 7;
        }
        b.writeByte((int) value);
    }, b -> {
        long value = 0L;
        int shift = 0;
        byte read;
        do {
            read = b.readByte();
            value |= (long) (read & 127) << shift;
            shift += 7;
            if (shift > 70) throw new RuntimeException("VarLong too big");
        } while ((read & 128) != 0);
        return value;
    });
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of((b, v) -> b.writeFloat(v), ByteBuf::readFloat);
    StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of((b, v) -> b.writeDouble(v), ByteBuf::readDouble);
    StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(FriendlyByteBuf.MAX_STRING_LENGTH);
    StreamCodec<ByteBuf, Vector3f> VECTOR3F = StreamCodec.of((b, v) -> {
        b.writeFloat(v.x());
        b.writeFloat(v.y());
        b.writeFloat(v.z());
    }, b -> new Vector3f(b.readFloat(), b.readFloat(), b.readFloat()));

    /** A list: its size, then each element. */
    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, java.util.List<V>> list() {
        return element -> StreamCodec.of((b, list) -> {
            VAR_INT.encode(b, list.size());
            for (V v : list) element.encode(b, v);
        }, b -> {
            int size = VAR_INT.decode(b);
            // Preallocates the full decoded size in this stub, unlike Minecraft, which caps the
            // starting capacity at 65536 elements.
            java.util.List<V> list = new java.util.ArrayList<>(size);
            for (int i = 0; i < size; i++) list.add(element.decode(b));
            return list;
        });
    }

    static StreamCodec<ByteBuf, String> stringUtf8(int maxLength) {
        return StreamCodec.of((b, v) -> new FriendlyByteBuf(b).writeUtf(v, maxLength), b -> new FriendlyByteBuf(b).readUtf(maxLength));
    }

    /**
     * A value of a registry, sent as its numeric id in the buffer's registries.
     */
    static <T> StreamCodec<net.minecraft.network.RegistryFriendlyByteBuf, T> registry(net.minecraft.resources.ResourceKey<? extends net.minecraft.core.Registry<T>> registryKey) {
        return StreamCodec.of(
                (b, v) -> b.writeVarInt(b.registryAccess().registryOrThrow(registryKey).getId(v)),
                b -> b.registryAccess().registryOrThrow(registryKey).byId(b.readVarInt()));
    }
}
