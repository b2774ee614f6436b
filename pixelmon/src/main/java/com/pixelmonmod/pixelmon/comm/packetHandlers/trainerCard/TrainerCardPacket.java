/*
 * Carries one player's trainer card from server to client: the UUID, display name, colour and the
 * display names of the party. The server builds it with of, from the player's party and stored
 * colour, and sends it in reply to RequestTrainerCardPacket. On the client the handler keeps the
 * received instance in the static shown field. Encode and decode use the same order, sending the
 * party as an int count followed by that many components.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The trainer card of a player: their name, card colour and party.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class TrainerCardPacket extends AbstractPixelmonPacket {
    /** On the client: the trainer card shown, or null. */
    public static TrainerCardPacket shown;

    private UUID playerUUID;
    private Component name;
    private int color;
    /**
     * Final and filled in place by the constructor or decode, so the packet holds its own list
     * rather than the caller's.
     */
    private final List<Component> party = new ArrayList<>();

    public TrainerCardPacket() {
        super(true);
    }

    public TrainerCardPacket(UUID playerUUID, Component name, int color, List<Component> party) {
        this();
        this.playerUUID = playerUUID;
        this.name = name;
        this.color = color;
        this.party.addAll(party);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.playerUUID = buffer.readUUID();
        this.name = ComponentSerialization.STREAM_CODEC.decode(buffer);
        this.color = buffer.readInt();
        // The count is a plain int, not a VarInt, matching encode.
        int partyCount = buffer.readInt();
        for (int i = 0; i < partyCount; i++) {
            this.party.add(ComponentSerialization.STREAM_CODEC.decode(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.playerUUID);
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.name);
        buffer.writeInt(this.color);
        buffer.writeInt(this.party.size());
        for (Component e : this.party) {
            ComponentSerialization.STREAM_CODEC.encode(buffer, e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Replaces any card shown before, so only the latest reply is kept.
        shown = this;
    }

    public static TrainerCardPacket of(ServerPlayer player) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        List<Component> team = new ArrayList<>();
        // Each party member contributes only its display name, so the client cannot rebuild the
        // Pokémon from this packet.
        for (Pokemon pokemon : party.getTeam()) {
            team.add(pokemon.getDisplayName());
        }
        // Defaults to white (0xFFFFFF) when the player has never sent a colour; a stored value was
        // already masked to 24 bits by TrainerCardColorPacket.
        int color = player.getPersistentData().contains(TrainerCardColorPacket.KEY) ? player.getPersistentData().getInt(TrainerCardColorPacket.KEY) : 0xFFFFFF;
        return new TrainerCardPacket(player.getUUID(), player.getDisplayName(), color, team);
    }

    public UUID getPlayerUUID() {
        return this.playerUUID;
    }
}
