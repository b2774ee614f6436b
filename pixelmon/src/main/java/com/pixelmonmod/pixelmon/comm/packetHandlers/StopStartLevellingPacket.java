/*
 * Toggles whether a party Pokémon can level. The client sends only the Pokémon's UUID. The server
 * handler flips the UNLEVELABLE flag on the matching Pokémon in the sender's party.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon.Flags;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player stops or lets go on the levelling of a party Pokémon (an Everstone-like toggle).
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class StopStartLevellingPacket extends AbstractPixelmonPacket {
    /**
     * Only the Pokémon is sent, not the wanted state, so the result depends on the flag's current
     * value on the server.
     */
    private UUID pokemonUUID;

    public StopStartLevellingPacket() {
        super(true);
    }

    public StopStartLevellingPacket(UUID pokemonUUID) {
        this();
        this.pokemonUUID = pokemonUUID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party.get(this.pokemonUUID);
        if (pokemon == null) {
            return;
        }
        // Each packet flips the flag, so two packets in a row leave it as it was. A Pokémon
        // missing from the sender's party was already skipped by the early return above.
        if (pokemon.hasFlag(Flags.UNLEVELABLE)) {
            pokemon.removeFlag(Flags.UNLEVELABLE);
        } else {
            pokemon.addFlag(Flags.UNLEVELABLE);
        }
    }
}
