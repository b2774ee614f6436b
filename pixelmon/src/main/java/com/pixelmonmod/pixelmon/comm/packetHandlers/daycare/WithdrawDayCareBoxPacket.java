/*
 * Server-side handler for a client request to withdraw a day care box once breeding is done. Only
 * a box that is non-empty, has begun breeding and has reached 100 percent passes. That box is
 * returned to storage and the updated box is sent back.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class WithdrawDayCareBoxPacket extends AbstractPixelmonPacket {

    private int boxId;

    public WithdrawDayCareBoxPacket() { super(true); }

    public WithdrawDayCareBoxPacket(int boxId) {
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
        // The cast gives the ServerPlayer that the party lookup is given here.
        final ServerPlayer sender = (ServerPlayer) context.player();
        final PlayerPartyStorage party = StorageProxy.getPartyNow(sender);
        if (party == null || party.inTemporaryMode()) {
            return;
        }
        final PlayerDayCare dayCare = party.getDayCare();
        if (dayCare == null) {
            return;
        }
        final DayCareBox dayCareBox = dayCare.getOrCreateBox(boxId).orElse(null);
        // getPercentComplete must reach 100.0; for example, 99.5 returns silently, while 100.0
        // goes on.
        if (dayCareBox == null || dayCareBox.isEmpty() || !dayCareBox.hasBreedingBegun() || dayCareBox.getPercentComplete() < 100.0) {
            return;
        }

        // Unlike the cancel handler, the egg is not cleared first, so returnToStorage runs with
        // the box's egg still set.
        dayCareBox.returnToStorage();

        // The reply carries the box after returnToStorage, so the client sees its new contents.
        reply(context, new UpdateDayCareBoxPacket(dayCareBox));
    }
}
