/*
 * Server-to-client message holding one text component, the reply to an answer the player typed
 * into a dialogue input prompt. The client shows it as a system message to its local player and
 * stores nothing.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The server's reply to an answer typed into a dialogue input prompt, shown to the player.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class DialogueInputResponsePacket extends AbstractPixelmonPacket {

    private Component response;

    public DialogueInputResponsePacket() {
        super(true);
    }

    public DialogueInputResponsePacket(Component response) {
        super(true);
        this.response = response;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.response);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.response = ComponentSerialization.STREAM_CODEC.decode(buffer);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Runs on the client, where Minecraft.getInstance().player is the local player; the
        // component is shown as it was sent.
        Minecraft.getInstance().player.sendSystemMessage(this.response);
    }
}
