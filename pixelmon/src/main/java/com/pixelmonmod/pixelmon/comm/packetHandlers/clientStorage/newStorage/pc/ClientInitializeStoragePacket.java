package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Makes the client's empty copy of a PC (its UUID and box count) before its Pokémon are sent. Sent at login, it is the
 * PC the client opens (one of an earlier login is not kept).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ClientInitializeStoragePacket extends AbstractPixelmonPacket {
    private UUID storageUUID;
    private int boxCount;

    public ClientInitializeStoragePacket() {
        super(true);
    }

    public ClientInitializeStoragePacket(UUID storageUUID, int boxCount) {
        this();
        this.storageUUID = storageUUID;
        this.boxCount = boxCount;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.storageUUID = buffer.readUUID();
        this.boxCount = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.storageUUID);
        buffer.writeInt(this.boxCount);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        PCStorage pc = new PCStorage(this.storageUUID, this.boxCount, false);
        ClientStorageManager.cacheStorage(this.storageUUID, pc);
        ClientStorageManager.setOpenPC(pc);
    }
}
