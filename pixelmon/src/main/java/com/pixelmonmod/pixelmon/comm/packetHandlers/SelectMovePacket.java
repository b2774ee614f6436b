/*
 * Records on the server which move slot of a party Pokémon a player picked, in a map keyed by
 * player, for item code to read later through takeSelected. Only the index is stored, not the
 * Pokémon's UUID, and a later pick overwrites an earlier one.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player picks the move of a party Pokémon that a move-affecting item (a PP Up, an Ether)
 * used from the inventory works on.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class SelectMovePacket extends AbstractPixelmonPacket {
    /** On the server: the move index each player picked last, until an item takes it. */
    private static final Map<UUID, Integer> SELECTED = new HashMap<>();

    private UUID pokemonUUID;
    private int moveIndex;

    public SelectMovePacket() {
        super(true);
    }

    public SelectMovePacket(UUID pokemonUUID, int moveIndex) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.moveIndex = moveIndex;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.moveIndex = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeInt(this.moveIndex);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The Pokémon must be in the sender's party, or the pick is dropped.
        Pokemon pokemon = party.get(this.pokemonUUID);
        if (pokemon == null) {
            return;
        }
        // The index is checked against the current moveset size: with three moves, 0 to 2 are
        // kept, while 3 or -1 are ignored and any earlier pick stays.
        if (this.moveIndex >= 0 && this.moveIndex < pokemon.getMoveset().size()) {
            SELECTED.put(player.getUUID(), this.moveIndex);
        }
    }

    /**
     * Returns the pick and removes it, so each pick is used once; returns null when nothing was
     * picked since the last take.
     */
    public static Integer takeSelected(ServerPlayer player) {
        return SELECTED.remove(player.getUUID());
    }
}
