/*
 * Server-bound request for every error on one day care box. The server computes the errors with
 * calculateAllErrors and replies with a DayCareAllErrorsPacket for the same box id.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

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
        // Single int payload, matching decode.
        buffer.writeInt(this.boxId);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        PlayerPartyStorage party = StorageProxy.getPartyNow((ServerPlayer) context.player());
        // A null party ends the request without a reply, as does an unknown box below.
        if (party == null) return;
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(this.boxId).orElse(null);
        if (dayCareBox == null) return;
        // The reply echoes the requested box id, so the client can find the box to update.
        this.reply(context, new DayCareAllErrorsPacket(this.boxId, dayCareBox.calculateAllErrors()));
    }
}
