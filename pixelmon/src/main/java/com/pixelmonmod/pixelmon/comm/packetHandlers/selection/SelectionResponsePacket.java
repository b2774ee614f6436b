/*
 * Carries the player's pick to the server as a flag plus a UUID. The handler looks the UUID up in
 * the player's party and passes the resulting Pokémon, or null, to PokemonSelections.respond.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.selection;

import com.pixelmonmod.pixelmon.api.npc.interaction.PokemonSelections;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;
import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The Pokémon of their party the player picked on the selection screen, or none when they closed
 * it without picking.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class SelectionResponsePacket extends AbstractPixelmonPacket {
    /**
     * Whether a Pokémon was picked; the UUID below is only used when this is true.
     */
    private boolean picked;
    private UUID pokemonUUID;

    public SelectionResponsePacket() {
        super(true);
    }

    public SelectionResponsePacket(@Nullable UUID pokemonUUID) {
        this();
        this.picked = pokemonUUID != null;
        // encode always writes a UUID, so a response with no pick stores a fixed placeholder
        // rather than null.
        this.pokemonUUID = pokemonUUID == null ? new UUID(0L, 0L) : pokemonUUID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.picked = buffer.readBoolean();
        this.pokemonUUID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.picked);
        buffer.writeUUID(this.pokemonUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // With no pick, the party is not searched and respond receives null.
        Pokemon pokemon = this.picked ? StorageProxy.getPartyNow(player).find(this.pokemonUUID) : null;
        PokemonSelections.respond(player, pokemon);
    }
}
