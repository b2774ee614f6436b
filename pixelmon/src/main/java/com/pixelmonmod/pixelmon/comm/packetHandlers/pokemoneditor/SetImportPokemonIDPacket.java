/*
 * Server-to-client packet with one UUID, which the handler sets as the id of the Pokémon in the
 * open individual editor screen. It changes nothing if that screen is not the current one.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorIndividualScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Gives the Pokémon open in the editor the id the server keeps it under, so an imported Pokémon replaces the one
 * it was imported over.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetImportPokemonIDPacket extends AbstractPixelmonPacket {

    /**
     * The id the server keeps the edited Pokémon under.
     */
    private UUID pokemonID;

    public SetImportPokemonIDPacket() {
        super(true);
    }

    public SetImportPokemonIDPacket(UUID pokemonID) {
        super(true);
        this.pokemonID = pokemonID;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonID);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonID = buffer.readUUID();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The pattern binds the screen only when it is an individual editor; otherwise the id is
        // dropped, so it takes effect only while that screen is open.
        if (Minecraft.getInstance().screen instanceof PokemonEditorIndividualScreen screen) {
            screen.getEditablePokemon().setUUID(this.pokemonID);
        }
    }
}
