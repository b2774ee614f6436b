/*
 * Tells a trading client whether its partner is ready, as a single boolean stored in
 * ClientTrades.partnerReady. TradeSessions also sends it with false to both players whenever an
 * offer changes or a trade attempt finishes, so the client's flag is reset by the server rather
 * than locally.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Whether the trade partner is ready to trade.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class TradeReadyPacket extends AbstractPixelmonPacket {

    private boolean ready;

    public TradeReadyPacket() {
        super(true);
    }

    public TradeReadyPacket(boolean ready) {
        super(true);
        this.ready = ready;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.ready);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.ready = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientTrades.partnerReady = this.ready;
    }
}
