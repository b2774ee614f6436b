/*
 * Carries one trade-screen action from client to server as an enum ordinal plus a slot number. The
 * handler routes each action to the matching TradeSessions method for the sending player. Only
 * SELECT uses the slot; the other actions send it but ignore it.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * What the player does in their trade at the machine: offer a party slot, say they are ready or not, or leave.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ServerTradesPacket extends AbstractPixelmonPacket {

    /**
     * Written by ordinal, so reordering these constants changes what encoded values mean on the
     * receiving side.
     */
    public enum Action {
        SELECT,
        READY,
        UNREADY,
        LEAVE
    }

    private Action action;
    private int slot;

    public ServerTradesPacket() {
        super(true);
    }

    public ServerTradesPacket(Action action, int slot) {
        super(true);
        this.action = action;
        this.slot = slot;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeEnum(this.action);
        // Always written, even for actions that do not use it, so encode and decode stay in step.
        buffer.writeVarInt(this.slot);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.action = buffer.readEnum(Action.class);
        this.slot = buffer.readVarInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Passes values through unchanged; TradeSessions does its own checks on slot range and
        // pairing.
        switch (this.action) {
            case SELECT -> TradeSessions.select(player, this.slot);
            case READY -> TradeSessions.ready(player, true);
            case UNREADY -> TradeSessions.ready(player, false);
            case LEAVE -> TradeSessions.leave(player);
        }
    }
}
