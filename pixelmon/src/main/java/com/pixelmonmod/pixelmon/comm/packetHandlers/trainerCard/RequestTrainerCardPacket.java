/*
 * Sent by a client to ask the server for a trainer card by player UUID. The handler looks that
 * player up among those online and, if found, replies to the sender with TrainerCardPacket.of for
 * that player. An unknown or offline UUID gets no reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player asks to see the trainer card of the player with this UUID (their own with their UUID).
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RequestTrainerCardPacket extends AbstractPixelmonPacket {
    private UUID playerUUID;

    public RequestTrainerCardPacket() {
        super(true);
    }

    public RequestTrainerCardPacket(UUID playerUUID) {
        this();
        this.playerUUID = playerUUID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.playerUUID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.playerUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Only online players can be found, so the cards of players who have left are not
        // available.
        ServerPlayer target = player.getServer().getPlayerList().getPlayer(this.playerUUID);
        if (target != null) {
            // Sent back to the requesting client through the context, not to the target player.
            this.reply(context, TrainerCardPacket.of(target));
        }
    }
}
