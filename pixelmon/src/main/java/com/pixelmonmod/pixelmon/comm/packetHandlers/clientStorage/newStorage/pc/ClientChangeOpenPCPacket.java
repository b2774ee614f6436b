/*
 * Tells the client which cached storage is now its open PC, by UUID. The handler looks the UUID up
 * in the client storage cache and switches only when it finds a PC there.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The PC the client shows is now the one with this UUID (the player's own or another one opened).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ClientChangeOpenPCPacket extends AbstractPixelmonPacket {
    private UUID storageUUID;

    public ClientChangeOpenPCPacket() {
        super(true);
    }

    public ClientChangeOpenPCPacket(UUID storageUUID) {
        this();
        this.storageUUID = storageUUID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.storageUUID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.storageUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // A UUID with no cached storage, or one naming a storage that is not a PC, leaves the open
        // PC unchanged; the PC must already be cached when this packet arrives.
        PokemonStorage storage = ClientStorageManager.cachedStorage(this.storageUUID, null);
        if (storage instanceof PCStorage pc) {
            ClientStorageManager.setOpenPC(pc);
        }
    }
}
