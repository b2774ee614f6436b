/*
 * Client handler with no payload that closes the EditedPlayerScreen if it is the current screen.
 * RequestCloseEditedPlayerPacket's handler sends it to the edited player once the editor stops.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.EditedPlayerScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells a player that the one editing their party has stopped; the notice of the edit closes.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class CloseEditingPlayerPacket extends AbstractPixelmonPacket {

    public CloseEditingPlayerPacket() {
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
        // Checking the screen type keeps this from closing a different screen the player has
        // opened since.
        if (Minecraft.getInstance().screen instanceof EditedPlayerScreen) {
            Minecraft.getInstance().setScreen(null);
        }
    }
}
