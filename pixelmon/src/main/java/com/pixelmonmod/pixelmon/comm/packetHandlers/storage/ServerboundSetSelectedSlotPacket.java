/*
 * Carries the client's selected party slot to the server, which stores it on the player's party
 * after a range check. ClientboundSetSelectedSlotPacket carries a slot the other way.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.storage;

import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The party slot the player has selected (the one the send-out key uses).
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ServerboundSetSelectedSlotPacket extends AbstractPixelmonPacket {
    /**
     * Slot index chosen on the client, checked in the handler before use.
     */
    private int slot;

    public ServerboundSetSelectedSlotPacket() {
        super(true);
    }

    public ServerboundSetSelectedSlotPacket(int slot) {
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
        ServerPlayer player = (ServerPlayer) context.player();
        // Only 0 through MAX_PARTY - 1 pass. For example, if MAX_PARTY is 6, a slot of 6 or -1 is
        // ignored and the party keeps its current selection.
        if (this.slot >= 0 && this.slot < PartyStorage.MAX_PARTY) {
            StorageProxy.getPartyNow(player).setSelectedSlot(this.slot);
        }
    }
}
