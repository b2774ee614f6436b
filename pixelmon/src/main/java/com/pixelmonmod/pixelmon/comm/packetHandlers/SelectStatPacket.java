/*
 * Records on the server which battle stat a player picked, in a map keyed by player, for item code
 * to take later through takeSelected. Only the stat is stored; the Pokémon UUID serves only to
 * check that the sender's party holds that Pokémon.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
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
 * The player picks the stat a stat-affecting item (a mint, a bottle cap) used from the inventory
 * works on.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class SelectStatPacket extends AbstractPixelmonPacket {
    /** On the server: the stat each player picked last, until an item takes it. */
    private static final Map<UUID, BattleStatsType> SELECTED = new HashMap<>();

    private UUID pokemonUUID;
    private BattleStatsType stat;

    public SelectStatPacket() {
        super(true);
    }

    public SelectStatPacket(UUID pokemonUUID, BattleStatsType stat) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.stat = stat;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        // readEnum reads the constant by its ordinal, so both sides need the same BattleStatsType
        // order.
        this.stat = buffer.readEnum(BattleStatsType.class);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeEnum(this.stat);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party.get(this.pokemonUUID);
        if (pokemon == null) {
            return;
        }
        // Any stat constant is accepted, and a newer pick overwrites an older one that hasn't been
        // taken yet.
        SELECTED.put(player.getUUID(), this.stat);
    }

    /**
     * Removes the pick as it returns it, so one pick serves one item use; returns null if no pick
     * is waiting.
     */
    public static BattleStatsType takeSelected(ServerPlayer player) {
        return SELECTED.remove(player.getUUID());
    }
}
