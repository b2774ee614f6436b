/*
 * Server-to-client message with no payload that empties the client's stored Pokédex data when
 * handled.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex;

import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the client to forget the player's Pokédex progress.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ClearPokedexPacket extends AbstractPixelmonPacket {

    public ClearPokedexPacket() {
        super(true);
    }

    /**
     * Nothing is written or read, because the packet's type alone carries the instruction; encode
     * and decode stay empty together.
     */
    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Empties the client manager's Pokédex store. Unlike InitializePokedexPacket, nothing is
        // loaded afterwards.
        ClientStorageManager.pokedex().clear();
    }
}
