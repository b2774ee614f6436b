package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.EditedPlayerScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells a player that someone has opened their party in the Pokémon editor: they see so until the edit ends.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetEditingPlayerPacket extends AbstractPixelmonPacket {

    public SetEditingPlayerPacket() {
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
        Minecraft.getInstance().setScreen(new EditedPlayerScreen());
    }
}
