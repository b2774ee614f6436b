package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorIndividualScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * One slot of the party being edited, as the server now holds it; an open editor of that Pokémon shows it.
 */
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
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.slot);
        buffer.writeBoolean(this.pokemon != null);
        if (this.pokemon != null) {
            this.pokemon.writeToByteBuffer(buffer);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.slot = buffer.readInt();
        this.pokemon = buffer.readBoolean() ? PokemonFactory.create(buffer) : null;
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerStorageDisplay.editedPokemon.set(this.slot, this.pokemon);
        if (this.pokemon != null && Minecraft.getInstance().screen instanceof PokemonEditorIndividualScreen screen
                && screen.getEditablePokemon().getUUID().equals(this.pokemon.getUUID())) {
            screen.setEditablePokemon(this.pokemon);
        }
    }
}
