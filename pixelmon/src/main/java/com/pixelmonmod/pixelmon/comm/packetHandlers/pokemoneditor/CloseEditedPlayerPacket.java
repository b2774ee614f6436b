/*
 * Client-side teardown of an edit of another player's party. It resets the shared
 * ServerStorageDisplay state that SetEditedPlayerPacket fills, and closes the editor if one of its
 * two screens is open. RequestCloseEditingPlayerPacket's handler sends it when the edited player
 * asks for the editing to end.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorIndividualScreen;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorTeamScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Ends the editing of another player's party on the editor's client: the shown party is forgotten and an open
 * editor screen closes.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class CloseEditedPlayerPacket extends AbstractPixelmonPacket {

    public CloseEditedPlayerPacket() {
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
        // Forgets whose party was being edited.
        ServerStorageDisplay.editedPlayer = null;
        // Filling keeps the list's size and sets each slot to null, so SetEditedPlayerPacket can
        // later set slots by index.
        Collections.fill(ServerStorageDisplay.editedPokemon, null);
        // Only the two editor screens close; any other open screen is left alone.
        if (Minecraft.getInstance().screen instanceof PokemonEditorIndividualScreen || Minecraft.getInstance().screen instanceof PokemonEditorTeamScreen) {
            Minecraft.getInstance().setScreen(null);
        }
    }
}
