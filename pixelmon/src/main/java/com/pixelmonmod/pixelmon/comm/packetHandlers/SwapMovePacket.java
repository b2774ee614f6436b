/*
 * Reorders a party Pokémon's moves on the server. The packet carries the Pokémon's UUID and two
 * move positions. The handler checks both positions against the current moveset size, then swaps
 * them and marks the moveset as changed.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player swaps the order of two moves of a party Pokémon.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class SwapMovePacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    /**
     * These are zero-based positions in the moveset, sent unchecked by the client and validated
     * only in the handler.
     */
    private int first;
    private int second;

    public SwapMovePacket() {
        super(true);
    }

    public SwapMovePacket(UUID pokemonUUID, int first, int second) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.first = first;
        this.second = second;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.first = buffer.readInt();
        this.second = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeInt(this.first);
        buffer.writeInt(this.second);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party.get(this.pokemonUUID);
        if (pokemon == null) {
            return;
        }
        int size = pokemon.getMoveset().size();
        // Both positions must lie in the range 0 to size - 1. With 4 moves, (0, 3) is swapped,
        // while (1, 4) or (-1, 2) is dropped without any change.
        if (this.first >= 0 && this.second >= 0 && this.first < size && this.second < size) {
            pokemon.getMoveset().swap(this.first, this.second);
            // The moveset is marked only when a swap actually happened, so a rejected packet
            // causes no moveset update.
            pokemon.markDirty(EnumUpdateType.Moveset);
        }
    }
}
