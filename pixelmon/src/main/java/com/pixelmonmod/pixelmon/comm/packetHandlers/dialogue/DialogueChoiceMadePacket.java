package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player picked one of the choices of the dialogue they have open (by its place); the choice is handed to what
 * asked the question, and the dialogue is closed.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class DialogueChoiceMadePacket extends AbstractPixelmonPacket {

    private static final Map<UUID, IntConsumer> WAITING = new ConcurrentHashMap<>();

    private int choice;

    public DialogueChoiceMadePacket() {
        super(true);
    }

    public DialogueChoiceMadePacket(int choice) {
        super(true);
        this.choice = choice;
    }

    /**
     * Waits for the player's next choice in a dialogue; it goes to the handler once.
     */
    public static void awaitChoice(ServerPlayer player, IntConsumer handler) {
        WAITING.put(player.getUUID(), handler);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.choice);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.choice = buffer.readVarInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        IntConsumer handler = WAITING.remove(player.getUUID());
        if (handler != null) {
            handler.accept(this.choice);
        }
        DialogueClosurePacket.closeDialogue(player);
    }
}
