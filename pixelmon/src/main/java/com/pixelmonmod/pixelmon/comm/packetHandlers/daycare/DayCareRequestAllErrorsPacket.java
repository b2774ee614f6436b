package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client asks for every requirement a box still has to meet.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class DayCareRequestAllErrorsPacket extends AbstractPixelmonPacket {

    private int boxId;

    public DayCareRequestAllErrorsPacket() {
        super(true);
    }

    public DayCareRequestAllErrorsPacket(int boxId) {
        this();
        this.boxId = boxId;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.boxId);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        final PlayerPartyStorage party = StorageProxy.getPartyNow(context.player());
        if (party == null || party.inTemporaryMode()) {
            return;
        }
        final DayCareBox box = party.getDayCare().getBox(this.boxId).orElse(null);
        // An emptied box has no condition list.
        if (box == null || box.isEmpty()) {
            return;
        }
        reply(context, new DayCareAllErrorsPacket(this.boxId, box.calculateAllErrors()));
    }
}
