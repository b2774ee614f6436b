/*
 * Routes key presses from the client to a per-player handler on the server. Server code registers
 * an IntConsumer for a player with setHandler. Each packet from that player then passes its key
 * code to that consumer.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.IntConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A key the client pressed while a server-driven screen was open, passed to that screen's handler
 * on the server.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UIKeyPressPacket extends AbstractPixelmonPacket {
    /** On the server: the key handler of the screen each player has open. */
    private static final Map<UUID, IntConsumer> HANDLERS = new HashMap<>();

    private int key;

    public UIKeyPressPacket() {
        super(true);
    }

    public UIKeyPressPacket(int key) {
        this();
        this.key = key;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.key = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.key);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // A player with no registered handler is ignored, so key presses sent while no handler is
        // set do nothing.
        IntConsumer handler = HANDLERS.get(player.getUUID());
        if (handler != null) {
            handler.accept(this.key);
        }
    }

    /**
     * Passing null removes the player's handler. A non-null handler replaces any earlier one,
     * because the map holds one entry per player UUID.
     */
    public static void setHandler(ServerPlayer player, IntConsumer handler) {
        if (handler == null) {
            HANDLERS.remove(player.getUUID());
        } else {
            HANDLERS.put(player.getUUID(), handler);
        }
    }
}
