/*
 * Sends one edited party Pokémon, or an empty slot, from the server to the client and stores it in
 * ServerStorageDisplay.editedPokemon. A presence flag follows the slot index so a null Pokémon
 * survives the round trip; when present, the Pokémon is written with the ALL update type. If a
 * PokemonEditorIndividualScreen is open on the Pokémon with the same UUID, that screen is given
 * the new copy.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorIndividualScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdateSinglePokemonPacket extends AbstractPixelmonPacket {

    private int slot;
    private Pokemon pokemon;

    public UpdateSinglePokemonPacket() {
        super(true);
    }
    public UpdateSinglePokemonPacket(int slot, Pokemon pokemon) {
        super(true);
        this.slot = slot;
        this.pokemon = pokemon;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {
        buf.writeInt(slot);
        boolean hasPokemon = pokemon != null;
        // The flag lets decode skip the Pokémon data when the slot is empty, and pokemon then
        // stays null.
        buf.writeBoolean(hasPokemon);
        if (hasPokemon) pokemon.writeToByteBuffer(buf, EnumUpdateType.ALL);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {
        slot = buf.readInt();
        if (buf.readBoolean()) {
            (pokemon = PokemonFactory.create(UUID.randomUUID())).readFromByteBuffer(buf,EnumUpdateType.ALL);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Attaches the decoded Pokémon to the client party storage, with a StoragePosition of -1
        // and the sent slot.
        if (pokemon != null) pokemon.setStorage(ClientStorageManager.party(),new StoragePosition(-1, slot));
        // A null Pokémon is stored as well, which clears that slot in the edited list.
        ServerStorageDisplay.editedPokemon.set(slot, pokemon);
        if (Minecraft.getInstance().screen instanceof PokemonEditorIndividualScreen) {
            PokemonEditorIndividualScreen gui = (PokemonEditorIndividualScreen) Minecraft.getInstance().screen;
            // Only a screen editing the same Pokémon, matched by UUID, is updated; a screen
            // showing another Pokémon keeps its data.
            if (pokemon != null && gui.getEditablePokemon().getUUID().equals(pokemon.getUUID()))
                gui.setEditablePokemon(pokemon);
        }
    }
}
