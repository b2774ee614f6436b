/*
 * Sent by a client to set its trainer card colour as an int. The server masks the value to 24-bit
 * RGB and stores it in the player's persistent data under KEY, where TrainerCardPacket.of reads it
 * back.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player picks the colour of their trainer card (RGB).
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class TrainerCardColorPacket extends AbstractPixelmonPacket {
    /**
     * Shared with TrainerCardPacket.of, which falls back to white when this key is missing.
     */
    public static final String KEY = "TrainerCardColor";

    private int color;

    public TrainerCardColorPacket() {
        super(true);
    }

    public TrainerCardColorPacket(int color) {
        this();
        this.color = color;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.color = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.color);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // The mask drops the top byte, so 0x80FF0000, for example, is stored as 0xFF0000.
        player.getPersistentData().putInt(KEY, this.color & 0xFFFFFF);
    }
}
