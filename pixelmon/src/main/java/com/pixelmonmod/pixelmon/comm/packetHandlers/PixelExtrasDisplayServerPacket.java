/*
 * Runs on the server when a player switches their extras display on or off. It stores the choice
 * in the sender's persistent data under the client packet's KEY, then broadcasts it so every
 * online client updates that player's DISPLAYED entry.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player turns the display of their supporter extras (hat, sash, ...) on or off.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class PixelExtrasDisplayServerPacket extends AbstractPixelmonPacket {
    private boolean display;

    public PixelExtrasDisplayServerPacket() {
        super(true);
    }

    public PixelExtrasDisplayServerPacket(boolean display) {
        this();
        this.display = display;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.display = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.display);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Stored before broadcasting, so a later RequestExtrasDisplayDataPacket answers with this
        // same value.
        player.getPersistentData().putBoolean(PixelExtrasDisplayClientPacket.KEY, this.display);
        // The sender is among the recipients, so their own client map is updated too.
        NetworkHelper.sendPacket(new PixelExtrasDisplayClientPacket(player.getUUID(), this.display), player.getServer().getPlayerList().getPlayers().toArray(new ServerPlayer[0]));
    }
}
