/*
 * Carries one boolean from the client to the server, which stores it as the guiOpened flag on the
 * sender's party storage.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The client opened or closed one of the mod's screens; the server keeps the player still while
 * one is open.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class GuiOpenClosePacket extends AbstractPixelmonPacket {
    private boolean open;

    public GuiOpenClosePacket() {
        super(true);
    }

    public GuiOpenClosePacket(boolean open) {
        this();
        this.open = open;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.open = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.open);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // The flag lives on the party storage fetched for the sender, so it belongs to that player
        // alone, and each packet replaces the previous value: true marks a screen as open, false
        // as closed.
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        party.guiOpened = this.open;
    }
}
