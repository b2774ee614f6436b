package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

/**
 * A Pokémon the editor saves, with the slot it goes to (-1: where the Pokémon with its id is, or a
 * free slot; the subclass decides).
 */
public abstract class UpdateEditedPokemonPacket extends AbstractPixelmonPacket {
    protected Pokemon data;
    protected int slot = -1;

    public UpdateEditedPokemonPacket() {
        super(true);
    }

    public UpdateEditedPokemonPacket(Pokemon data) {
        this();
        this.data = data;
    }

    public UpdateEditedPokemonPacket(Pokemon data, int slot) {
        this(data);
        this.slot = slot;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.slot);
        this.data.writeToByteBuffer(buffer);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.slot = buffer.readInt();
        this.data = PokemonFactory.create(buffer);
    }

    /**
     * Puts the edited Pokémon into the storage at the packet's slot; slot -1 leaves placing it to
     * the caller.
     */
    protected static void updatePokemon(UpdateEditedPokemonPacket packet, ServerPlayer player, PartyStorage storage) {
        if (packet.slot != -1) {
            storage.set(packet.slot, packet.data);
        }
    }
}
