/*
 * Server-side handler for a client request to cancel a day care box. It discards the box's egg,
 * sends the box's contents back to storage and replies with the updated box.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class CancelDayCareBoxPacket extends AbstractPixelmonPacket {

    private int boxId;

    public CancelDayCareBoxPacket() { super(true); }

    public CancelDayCareBoxPacket(int boxId) {
        this();
        this.boxId = boxId;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(boxId);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Looks up the party by the player's UUID rather than by the player object.
        final PlayerPartyStorage party = StorageProxy.getPartyNow(context.player().getUUID());
        if (party == null || party.inTemporaryMode()) {
            return;
        }
        // getOrCreateBox gives an Optional; if it is empty, the handler returns and nothing is
        // cleared or sent.
        final DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(boxId).orElse(null);
        if (dayCareBox == null) {
            return;
        }

        // The egg is cleared first, so returnToStorage runs on a box that has no egg.
        dayCareBox.setEgg(null);
        dayCareBox.returnToStorage();

        reply(context, new UpdateDayCareBoxPacket(dayCareBox));
    }
}
