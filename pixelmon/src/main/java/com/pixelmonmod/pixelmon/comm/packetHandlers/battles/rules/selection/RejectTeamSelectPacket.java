/*
 * Shows a player why their chosen team was refused: the reason travels as a text component and
 * handlePacket prints it in the chat. The screen is left alone here.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The team the player confirmed breaks the battle's rules; the reason is shown and they pick again.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class RejectTeamSelectPacket extends AbstractPixelmonPacket {
    private Component reason;

    public RejectTeamSelectPacket() {
        super(true);
    }

    public RejectTeamSelectPacket(Component reason) {
        this();
        this.reason = reason;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.reason = ComponentSerialization.STREAM_CODEC.decode(buffer);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // Writing the full component keeps translation keys and styles, so the client renders the
        // reason in its own language.
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.reason);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // With no client player, for instance outside a world, the message is dropped.
        if (Minecraft.getInstance().player != null) {
            Minecraft.getInstance().player.displayClientMessage(this.reason, false);
        }
    }
}
