/*
 * Answers a client's empty request with one PixelExtrasDisplayClientPacket for each online player,
 * each sent back only to the requester.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The client asks whether each online player shows their supporter extras.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RequestExtrasDisplayDataPacket extends AbstractPixelmonPacket {
    public RequestExtrasDisplayDataPacket() {
        super(true);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        for (ServerPlayer other : player.getServer().getPlayerList().getPlayers()) {
            // A player with no stored flag counts as displaying, and only a stored false hides
            // their extras; for example, a player who never toggled gives true.
            boolean display = !other.getPersistentData().contains(PixelExtrasDisplayClientPacket.KEY) || other.getPersistentData().getBoolean(PixelExtrasDisplayClientPacket.KEY);
            this.reply(context, new PixelExtrasDisplayClientPacket(other.getUUID(), display));
        }
    }
}
