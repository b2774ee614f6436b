/*
 * Sends the player's breeding history from server to client and replaces the client day care's
 * history with it. Entries are written as a count followed by each PokemonBase through the shared
 * POKEMON_BASE codec. Decoding reads them back in the same order.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * <p>
 * Sent from server to client.
 * </p>
 * <p>
 * This packet is sent by the server when it needs to synchronize the client's breeding history.
 * </p>
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdateDayCareHistoryPacket extends AbstractPixelmonPacket {
    /**
     * Created empty so the constructor and decode can both append to it.
     */
    private List<PokemonBase> history = Lists.newArrayList();

    public UpdateDayCareHistoryPacket() {
        super(true);
    }

    /**
     * Entries are copied into this packet's own list, so later additions to or removals from the
     * caller's list don't change what is sent.
     */
    public UpdateDayCareHistoryPacket(List<PokemonBase> history) {
        this();
        this.history.addAll(history);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // Written as a count prefix, which decode uses to know how many codec entries follow. For
        // example, a history of 3 entries writes 3, then three encoded PokemonBase values.
        buffer.writeInt(this.history.size());
        for (PokemonBase pokemonBase : this.history) {
            PixelmonDataSerializers.POKEMON_BASE.get().codec().encode(buffer, pokemonBase);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // Reads exactly the announced number of entries and appends them to the initially empty
        // list.
        int size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            this.history.add(PixelmonDataSerializers.POKEMON_BASE.get().codec().decode(buffer));
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        PlayerPartyStorage party = ClientStorageManager.party();
        // With no client party, the received history is discarded.
        if (party == null) {
            return;
        }
        // Replaces the client's history with the decoded list rather than merging into it.
        party.getDayCare().setHistory(this.history);
    }
}
