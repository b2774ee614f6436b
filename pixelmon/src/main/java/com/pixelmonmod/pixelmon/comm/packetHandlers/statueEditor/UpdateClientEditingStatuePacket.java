package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the client which statue its player edits.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdateClientEditingStatuePacket extends AbstractPixelmonPacket {

    @Nullable
    private static UUID editingStatue;

    private UUID id;

    public UpdateClientEditingStatuePacket() {
        super(true);
    }

    public UpdateClientEditingStatuePacket(UUID id) {
        super(true);
        this.id = id;
    }

    @Nullable
    public static UUID getEditingStatue() {
        return editingStatue;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {
        this.id = buf.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {
        buf.writeUUID(this.id);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        editingStatue = this.id;
    }
}
