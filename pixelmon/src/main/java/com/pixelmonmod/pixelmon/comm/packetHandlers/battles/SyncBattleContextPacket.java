/*
 * Syncs one typed battle context entry to the client. encode writes the key's registry name, then
 * an NBT compound holding the codec-encoded value under "value", with the compound left empty for
 * a null value. decode looks the key up in the context key registry and parses the value back with
 * that key's codec, and the handler stores the pair in the client battle manager's battleContext.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.context.ContextKey;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A value of the battle's context (a rule, a timer) that its participants' clients keep a copy
 * of. The key goes by its registered name and the value through the key's codec; a null value
 * clears the client's copy.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncBattleContextPacket<T> extends AbstractPixelmonPacket {

    private ContextKey<T> key;
    private T value;

    public SyncBattleContextPacket() {
        super(true);
    }

    public SyncBattleContextPacket(ContextKey<T> key, T value) {
        this();
        this.key = key;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void decode(RegistryFriendlyByteBuf buffer) {
        // The cast is unchecked because T is erased at runtime; the key's own codec is what gives
        // the value its type.
        this.key = (ContextKey<T>) PixelmonRegistry.getContextKeyRegistry().get(buffer.readResourceLocation());
        // An unregistered name stops decoding with an exception instead of storing a null key.
        if (this.key == null) {
            throw new IllegalArgumentException("Unknown battle context key");
        }
        CompoundTag tag = buffer.readNbt();
        // A missing "value" entry decodes to null, matching the empty compound that encode writes
        // for a null value; a present entry that the codec rejects makes getOrThrow throw.
        this.value = tag.contains("value") ? this.key.codec().parse(NbtOps.INSTANCE, tag.get("value")).getOrThrow() : null;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // A key without a codec can't be sent, and this check runs before anything is written to
        // the buffer.
        if (this.key.codec() == null) {
            throw new IllegalStateException("The battle context key " + this.key.key() + " has no codec to sync with");
        }
        buffer.writeResourceLocation(this.key.key());
        CompoundTag tag = new CompoundTag();
        if (this.value != null) {
            Tag encoded = this.key.codec().encodeStart(NbtOps.INSTANCE, this.value).getOrThrow();
            tag.put("value", encoded);
        }
        buffer.writeNbt(tag);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientProxy.battleManager.battleContext.setContext(this.key, this.value);
    }
}
