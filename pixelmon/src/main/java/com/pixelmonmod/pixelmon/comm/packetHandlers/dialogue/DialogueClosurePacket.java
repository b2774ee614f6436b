/*
 * Client-to-server signal with no payload, meaning the player closed a dialogue; the server fires
 * the registered close-dialogue interaction event for that player. closeDialogue is
 * package-visible so that DialogueChoiceMadePacket can fire the same event after passing on a
 * choice.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue;

import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player closed a dialogue; the close-dialogue interaction event fires for them.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class DialogueClosurePacket extends AbstractPixelmonPacket {

    public DialogueClosurePacket() {
        super(true);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        closeDialogue((ServerPlayer) context.player());
    }

    static void closeDialogue(ServerPlayer player) {
        // holderOrThrow throws when CLOSE_DIALOGUE is missing from the registry, so the event is
        // not skipped silently; the context is built for the sending player.
        InteractionEvent event = player.getServer().registryAccess().holderOrThrow(PixelmonInteractionEvents.CLOSE_DIALOGUE).value();
        event.trigger(event.createContext(player));
    }
}
