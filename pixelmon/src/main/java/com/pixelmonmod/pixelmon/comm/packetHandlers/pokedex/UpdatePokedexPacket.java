/*
 * Sends one Pokédex's key and saved NBT to the client, which loads it into its store. Unlike
 * InitializePokedexPacket, nothing is cleared first, so other Pokédexes the client holds stay as
 * they were.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex;

import com.pixelmonmod.pixelmon.api.pokedex.Pokedex;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends the player's progress in one Pokédex (its saved form) to the player's client, replacing
 * the client's copy of that Pokédex.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdatePokedexPacket extends AbstractPixelmonPacket {
    private ResourceKey<Pokedex> pokedex;
    private CompoundTag data;

    public UpdatePokedexPacket() {
        super(true);
    }

    public UpdatePokedexPacket(ResourceKey<Pokedex> pokedex, CompoundTag data) {
        this();
        this.pokedex = pokedex;
        this.data = data;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // Key first, then tag; decode reads them in the same order and resolves the key against
        // the Pokédex registry.
        buffer.writeResourceKey(this.pokedex);
        buffer.writeNbt(this.data);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokedex = buffer.readResourceKey(Pokedex.REGISTRY);
        this.data = buffer.readNbt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Loading uses the receiving player's registry access, and only the entry for this key is
        // touched.
        ClientStorageManager.pokedex().load(this.pokedex, this.data, context.player().registryAccess());
    }
}
