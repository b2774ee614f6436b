/*
 * Sends the player's money, as an int, from the server to the client, where the handler stores it
 * in ClientData.playerMoney for display.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.storage.ClientData;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The money of the player, as the client shows it.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdateClientPlayerDataPacket extends AbstractPixelmonPacket {
    private int money;

    public UpdateClientPlayerDataPacket() {
        super(true);
    }

    public UpdateClientPlayerDataPacket(int money) {
        this();
        this.money = money;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.money = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.money);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Each packet overwrites the stored amount outright, so the client holds only the latest
        // value sent rather than adding differences.
        ClientData.playerMoney = this.money;
    }
}
