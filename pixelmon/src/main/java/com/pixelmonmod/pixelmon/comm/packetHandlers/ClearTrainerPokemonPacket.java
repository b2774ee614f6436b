/*
 * Carries no payload, so its arrival alone is the signal: encode and decode write and read
 * nothing, and handling it on the client empties the trainer Pokémon collection held by
 * ClientStorageManager.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Empties the client's copy of the trainer Pokémon before a trainer's party is sent again.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ClearTrainerPokemonPacket extends AbstractPixelmonPacket {
    public ClearTrainerPokemonPacket() {
        super(true);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Any trainer Pokémon already held on the client are gone after this, whichever trainer
        // they came from.
        ClientStorageManager.trainerPokemon().clear();
    }
}
