// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers (the game's serializers the code names).
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import org.joml.Vector3f;

/**
 * Defines only seven serializers and gives none an id, where Minecraft's class holds many more and
 * registers each under a numeric id that goes on the wire.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> BYTE = EntityDataSerializer.forValueType(ByteBufCodecs.BYTE);
    public static final EntityDataSerializer<Integer> INT = EntityDataSerializer.forValueType(ByteBufCodecs.VAR_INT);
    public static final EntityDataSerializer<Float> FLOAT = EntityDataSerializer.forValueType(ByteBufCodecs.FLOAT);
    public static final EntityDataSerializer<String> STRING = EntityDataSerializer.forValueType(ByteBufCodecs.STRING_UTF8);
    public static final EntityDataSerializer<Boolean> BOOLEAN = EntityDataSerializer.forValueType(ByteBufCodecs.BOOL);
    public static final EntityDataSerializer<Vector3f> VECTOR3 = EntityDataSerializer.forValueType(ByteBufCodecs.VECTOR3F);
    public static final EntityDataSerializer<net.minecraft.core.Rotations> ROTATIONS = EntityDataSerializer.forValueType(StreamCodec.of(
            (buf, value) -> {
                buf.writeFloat(value.getX());
                buf.writeFloat(value.getY());
                buf.writeFloat(value.getZ());
            },
            buf -> new net.minecraft.core.Rotations(buf.readFloat(), buf.readFloat(), buf.readFloat())));
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = EntityDataSerializer.forValueType(StreamCodec.of(
            (buf, value) -> {
                buf.writeBoolean(value.isPresent());
                value.ifPresent(u -> {
                    buf.writeLong(u.getMostSignificantBits());
                    buf.writeLong(u.getLeastSignificantBits());
                });
            },
            buf -> buf.readBoolean() ? Optional.of(new UUID(buf.readLong(), buf.readLong())) : Optional.empty()));
}
