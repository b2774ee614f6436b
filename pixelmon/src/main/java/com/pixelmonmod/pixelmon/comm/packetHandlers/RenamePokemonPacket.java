/*
 * Sets the nickname a player sends for a Pokémon that is looked up by UUID in their party storage,
 * after a length check. A blank name removes the nickname.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player gives a party or PC Pokémon a nickname (empty to clear it).
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RenamePokemonPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private String name;

    public RenamePokemonPacket() {
        super(true);
    }

    public RenamePokemonPacket(UUID pokemonUUID, String name) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.name = name;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.name = buffer.readUtf();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeUtf(this.name);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // The Pokémon is looked up by its UUID only in the sender's own party storage.
        Pokemon pokemon = StorageProxy.getPartyNow(player).find(this.pokemonUUID);
        // Unknown UUIDs and names longer than 16 characters are dropped silently with no reply; a
        // name of exactly 16 characters passes.
        if (pokemon == null || this.name.length() > 16) {
            return;
        }
        // isBlank also treats a whitespace-only name as empty, so "  " clears the nickname to null
        // and does not set spaces.
        pokemon.setNickname(this.name.isBlank() ? null : this.name);
    }
}
