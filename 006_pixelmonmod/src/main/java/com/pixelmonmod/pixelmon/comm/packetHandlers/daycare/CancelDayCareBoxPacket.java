/*
 * Server-side handler for a client request to cancel a day care box. It reads a single box id,
 * discards the box's egg, returns the box's contents to storage and replies with the box's new
 * state. A missing party or box ends handling without a reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class CancelDayCareBoxPacket extends AbstractPixelmonPacket {

    private int boxId;

    public CancelDayCareBoxPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public CancelDayCareBoxPacket(int boxId) {
        this();
        this.boxId = boxId;
    }

    @Override
    public void encode(PacketBuffer buffer) {
        // Four-byte payload; decode reads the same single int.
        buffer.writeInt(this.boxId);
    }

    @Override
    public void decode(PacketBuffer buffer) {
        this.boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        PlayerPartyStorage party = StorageProxy.getParty(context.getSender().func_110124_au());
        if (party == null) return;
        DayCareBox dayCareBox = (DayCareBox) party.getDayCare().getOrCreateBox(this.boxId).orElse(null);
        if (dayCareBox == null) return;
        // The egg is cleared first and returnToStorage then runs on the box, so the reply reflects
        // both changes.
        dayCareBox.setEgg(null);
        dayCareBox.returnToStorage();
        this.reply(context, new UpdateDayCareBoxPacket(dayCareBox));
    }
}
