/*
 * Handles the client's answer to an evolution prompt. The server finds the Pokémon in the sender's
 * party by UUID. On acceptance, it walks the current form's evolution list in order and runs the
 * first leveling evolution whose canEvolve passes. It then marks the Pokémon dirty, notifies party
 * listeners, posts EvolveEvent.Post and sends EvolvePokemonPacket back. A refusal, an unknown
 * UUID, or no qualifying evolution changes nothing.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.evolution;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.LevelingEvolution;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Whether the player lets a party Pokémon evolve. When they do, the first leveling evolution whose
 * level and conditions it meets takes place (through EvolveEvent, as on a stone).
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class EvolutionResponsePacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    /**
     * False means the player declined; the handler then returns without touching the Pokémon.
     */
    private boolean accept;

    public EvolutionResponsePacket() {
        super(true);
    }

    public EvolutionResponsePacket(UUID pokemonUUID, boolean accept) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.accept = accept;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.accept = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeBoolean(this.accept);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party.get(this.pokemonUUID);
        // Only the sender's party is searched, so a UUID belonging to a Pokémon anywhere else is
        // ignored.
        if (pokemon == null) {
            return;
        }
        if (!this.accept) {
            return;
        }
        // Order matters: if two leveling evolutions qualify, only the earlier one in the list
        // runs, since every path inside the match ends in return.
        for (Evolution evolution : pokemon.getForm().getEvolutions()) {
            if (evolution instanceof LevelingEvolution leveling && leveling.canEvolve(pokemon)) {
                // A false result stops the loop outright, so later evolutions are not tried and no
                // update, event or reply follows.
                if (!evolution.handleEvolution(pokemon.getOrCreatePixelmon(), EvolveEvent.Constants.LEVELLING)) {
                    return;
                }
                // Reached only after handleEvolution succeeds. The name put in the reply is read
                // after these steps, so it is the Pokémon's translated name as it stands after the
                // evolution.
                pokemon.markDirty(EnumUpdateType.ALL);
                party.notifyListeners(pokemon.getPosition(), pokemon);
                Pixelmon.EVENT_BUS.post(new EvolveEvent.Post(player, pokemon, evolution, EvolveEvent.Constants.LEVELLING));
                NetworkHelper.sendPacket(player, new EvolvePokemonPacket(this.pokemonUUID, pokemon.getTranslatedName()));
                return;
            }
        }
    }
}
