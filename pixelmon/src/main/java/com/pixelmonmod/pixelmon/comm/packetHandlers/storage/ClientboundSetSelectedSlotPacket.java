/*
 * Carries one party slot index from server to client, where the handler sets it as the selected
 * slot of the client-side party. ServerboundSetSelectedSlotPacket carries the same int in the
 * other direction.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.storage;

import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The server moved the player's selected party slot.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ClientboundSetSelectedSlotPacket extends AbstractPixelmonPacket {
    /**
     * Slot index as sent by the server, written with writeInt and read back with readInt.
     */
    private int slot;

    public ClientboundSetSelectedSlotPacket() {
        super(true);
    }

    public ClientboundSetSelectedSlotPacket(int slot) {
        this();
        this.slot = slot;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.slot = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.slot);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The value goes straight to the client party store.
        ClientStorageManager.party().setSelectedSlot(this.slot);
    }
}
