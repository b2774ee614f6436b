package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player's answer to a dialogue input prompt: the typed text, or none when the prompt was closed without one.
 * It goes to what asked for it.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class DialogueInputActionPacket extends AbstractPixelmonPacket {

    private static final Map<UUID, Consumer<Optional<String>>> WAITING = new ConcurrentHashMap<>();

    private String input;

    public DialogueInputActionPacket() {
        super(true);
    }

    public DialogueInputActionPacket(@Nullable String input) {
        super(true);
        this.input = input;
    }

    /**
     * Waits for the player's answer to the input prompt opened for them; it goes to the handler once.
     */
    public static void awaitInput(ServerPlayer player, Consumer<Optional<String>> handler) {
        WAITING.put(player.getUUID(), handler);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.input != null);
        if (this.input != null) {
            buffer.writeUtf(this.input, 50);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.input = buffer.readBoolean() ? buffer.readUtf(50) : null;
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        Consumer<Optional<String>> handler = WAITING.remove(context.player().getUUID());
        if (handler != null) {
            handler.accept(Optional.ofNullable(this.input));
        }
    }
}
