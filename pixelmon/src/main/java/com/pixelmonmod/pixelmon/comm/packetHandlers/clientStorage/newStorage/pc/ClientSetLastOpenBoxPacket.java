/*
 * Tells the client which box index to record as the last one opened on its open PC.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The box of the open PC that the PC screen opens on.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ClientSetLastOpenBoxPacket extends AbstractPixelmonPacket {
    private int box;

    public ClientSetLastOpenBoxPacket() {
        super(true);
    }

    public ClientSetLastOpenBoxPacket(int box) {
        this();
        this.box = box;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.box = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.box);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // With no open PC on the client, the box is dropped rather than kept for later, so this
        // has to arrive after the open PC is set.
        if (ClientStorageManager.openPC() != null) {
            ClientStorageManager.openPC().setLastBox(this.box);
        }
    }
}
