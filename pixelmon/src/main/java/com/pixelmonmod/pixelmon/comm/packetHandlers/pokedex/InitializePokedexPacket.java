/*
 * Carries a map from Pokédex registry key to saved NBT from server to client. Encode writes each
 * entry as a resource key followed by its tag, and decode reads them back against the Pokédex
 * registry. The handler empties the client store first and then loads every received entry, so a
 * Pokédex absent from the map does not survive on the client.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex;

import com.pixelmonmod.pixelmon.api.pokedex.Pokedex;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends all of the player's Pokédex progress as they join: the client forgets what it held and
 * loads each Pokédex sent.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class InitializePokedexPacket extends AbstractPixelmonPacket {
    /**
     * Keyed by Pokédex; each tag is that Pokédex's saved progress.
     */
    private Map<ResourceKey<Pokedex>, CompoundTag> pokedexes;

    public InitializePokedexPacket() {
        super(true);
    }

    public InitializePokedexPacket(Map<ResourceKey<Pokedex>, CompoundTag> pokedexes) {
        this();
        // Map.copyOf takes an unmodifiable snapshot, so later changes to the caller's map do not
        // alter what is sent; it throws on null keys or values.
        this.pokedexes = Map.copyOf(pokedexes);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeMap(this.pokedexes, FriendlyByteBuf::writeResourceKey, FriendlyByteBuf::writeNbt);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokedexes = buffer.readMap(b -> b.readResourceKey(Pokedex.REGISTRY), FriendlyByteBuf::readNbt);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Clearing before loading makes the client's store match the received map exactly, rather
        // than merging with stale entries.
        ClientStorageManager.pokedex().clear();
        this.pokedexes.forEach((key, data) -> ClientStorageManager.pokedex().load(key, data, context.player().registryAccess()));
    }
}
