package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells a player that the one editing their party has stopped.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class CloseEditingPlayerPacket extends AbstractPixelmonPacket {

    private String editor;

    public CloseEditingPlayerPacket() {
        super(true);
    }

    public CloseEditingPlayerPacket(String editor) {
        super(true);
        this.editor = editor;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUtf(this.editor);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.editor = buffer.readUtf();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        Minecraft.getInstance().player.sendSystemMessage(Component.translatable("pixelmon.pokemoneditor.stoppedediting", this.editor));
    }
}
