/*
 * Sends the current turn number to the client as a plain int, and the handler overwrites the
 * battle manager's turn field with it. The last packet to arrive wins, even if its number is
 * lower.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The battle went on to this turn.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdateTurnPacket extends AbstractPixelmonPacket {
    private int turn;

    public UpdateTurnPacket() {
        super(true);
    }

    public UpdateTurnPacket(int turn) {
        this();
        this.turn = turn;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.turn = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.turn);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientProxy.battleManager.turn = this.turn;
    }
}
