/*
 * Sends the server's starter Pokémon to a client, which stores an unmodifiable copy in a static
 * field read through getStarters. Encoding writes a VarInt count and then each Pokémon's own byte
 * form; decoding reads the count and rebuilds each one with PokemonFactory.create in the same
 * order. Until the first packet arrives, getStarters returns an empty list.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends the starters the server offers; the client keeps them for the starter choice.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncStartersPacket extends AbstractPixelmonPacket {

    /**
     * Client-side store shared by all instances; each packet replaces it as a whole.
     */
    private static List<Pokemon> clientStarters = List.of();

    private List<Pokemon> starters;

    public SyncStartersPacket() {
        super(true);
    }

    public SyncStartersPacket(List<Pokemon> starters) {
        super(true);
        this.starters = starters;
    }

    public static List<Pokemon> getStarters() {
        return clientStarters;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.starters.size());
        for (Pokemon pokemon : this.starters) {
            pokemon.writeToByteBuffer(buffer);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        int size = buffer.readVarInt();
        // Sized to the count just read; the Pokémon must be read back in the order encode wrote
        // them, because each one's bytes follow the previous one's.
        this.starters = new java.util.ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            this.starters.add(PokemonFactory.create(buffer));
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // List.copyOf gives an unmodifiable list, so callers of getStarters cannot change the
        // stored starters.
        clientStarters = List.copyOf(this.starters);
    }
}
