/*
 * Client side of receiving one trainer Pokémon: the server writes the whole Pokémon into the
 * buffer, and the client rebuilds it with PokemonFactory and appends it to its trainer-Pokémon
 * store.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * One Pokémon of a trainer's party, added to the client's copy of the trainer Pokémon.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class StoreTrainerPokemonPacket extends AbstractPixelmonPacket {

    private Pokemon pokemon;

    public StoreTrainerPokemonPacket() {
        super(true);
    }

    public StoreTrainerPokemonPacket(Pokemon pokemon) {
        super(true);
        this.pokemon = pokemon;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // PokemonFactory.create reads straight from the buffer in decode, so it must consume
        // exactly what writeToByteBuffer writes.
        this.pokemon.writeToByteBuffer(buffer);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemon = PokemonFactory.create(buffer);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Each packet appends one entry, and nothing here clears earlier ones.
        ClientStorageManager.trainerPokemon().add(this.pokemon);
    }
}
