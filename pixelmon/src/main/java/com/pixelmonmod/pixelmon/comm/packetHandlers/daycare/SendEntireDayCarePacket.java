package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;


import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server sends the player's whole day care: boxes, history and allowed box count.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SendEntireDayCarePacket extends AbstractPixelmonPacket {

    private PlayerDayCare dayCare;

    public SendEntireDayCarePacket() {
        super(true);
    }

    public SendEntireDayCarePacket(PlayerDayCare dayCare) {
        this();
        this.dayCare = dayCare;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        this.dayCare.encode(buffer);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // Read against no party; the boxes are moved into the client's day care on handling.
        this.dayCare = PlayerDayCare.decode(null, buffer);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(IPayloadContext context) {
        PlayerPartyStorage party = ClientStorageManager.party();
        PlayerDayCare clientDayCare = party.getDayCare();
        clientDayCare.setHistory(this.dayCare.getHistory());
        for (int i = 0; i <= this.dayCare.getAllowedBoxes(); i++) {
            this.dayCare.getBox(i).ifPresent(box -> {
                box.setDayCare(clientDayCare);
                clientDayCare.setBox(box);
            });
        }
        clientDayCare.setAllowedBoxes(this.dayCare.getAllowedBoxes());
    }
}
