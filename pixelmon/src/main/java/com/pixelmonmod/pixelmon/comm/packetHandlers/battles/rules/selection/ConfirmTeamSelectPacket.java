/*
 * Takes a player's chosen battle team, as an ordered list of Pokémon UUIDs, and records it on the
 * server. If the id belongs to an open team selection, the team goes to that selection, and the
 * messages its confirm returns are sent to the sender. Otherwise the id must name a battle query
 * the sender is part of. In that case the team is checked against the sender's party, stored in
 * the static CONFIRMED map, and the query is accepted. getTeam reads a stored team back, and
 * clear, called from CancelTeamSelectPacket, removes one.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelection;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.battles.query.BattleQuery;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryManager;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryResponseState;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player confirms the Pokémon they battle with, in order; this accepts the challenge, and
 * the battle starts once both players have.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ConfirmTeamSelectPacket extends AbstractPixelmonPacket {
    /** On the server: the team each player confirmed, by challenge. */
    private static final Map<UUID, Map<UUID, List<UUID>>> CONFIRMED = new HashMap<>();

    private UUID queryId;
    private final List<UUID> team = new ArrayList<>();

    public ConfirmTeamSelectPacket() {
        super(true);
    }

    public ConfirmTeamSelectPacket(UUID queryId, List<UUID> team) {
        this();
        this.queryId = queryId;
        this.team.addAll(team);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.queryId = buffer.readUUID();
        // The int count lets decode read exactly the UUIDs that encode wrote: for a team of 3, an
        // int 3 and then three UUIDs.
        int teamCount = buffer.readInt();
        for (int i = 0; i < teamCount; i++) {
            this.team.add(buffer.readUUID());
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.queryId);
        buffer.writeInt(this.team.size());
        for (UUID e : this.team) {
            buffer.writeUUID(e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // An open team selection (the battle query has already been accepted) checks the team
        // against its rules and starts the battle once both have confirmed.
        TeamSelection selection = TeamSelectionRegistry.getTeamSelection(this.queryId);
        if (selection != null) {
            if (selection.getMembers().contains(player)) {
                selection.confirm(player, this.team).forEach(player::sendSystemMessage);
            }
            return;
        }
        BattleQuery query = BattleQueryManager.getQuery(this.queryId);
        if (query == null || !(query.isChallenger(player) || query.isOpponent(player))) {
            return;
        }
        // Needs a non-empty team whose every UUID is in the sender's current party. For example,
        // with a party of A, B and C the team [C, A] passes and keeps that order, while [D] or []
        // ends here with nothing stored.
        if (this.team.isEmpty() || !StorageProxy.getPartyNow(player).getTeam().stream().map(Pokemon::getUUID).toList().containsAll(this.team)) {
            return;
        }
        // A second confirmation by the same player replaces the first, and the team is copied so
        // the stored list is separate from this packet.
        CONFIRMED.computeIfAbsent(this.queryId, id -> new HashMap<>()).put(player.getUUID(), new ArrayList<>(this.team));
        query.acceptQuery(player, BattleQueryResponseState.ACCEPT);
    }

    public static List<UUID> getTeam(UUID queryId, UUID player) {
        // Falls back to an empty list when the query or the player has no confirmed team.
        return CONFIRMED.getOrDefault(queryId, Map.of()).getOrDefault(player, List.of());
    }

    static void clear(UUID queryId, UUID player) {
        Map<UUID, List<UUID>> teams = CONFIRMED.get(queryId);
        if (teams != null) {
            teams.remove(player);
            if (teams.isEmpty()) {
                CONFIRMED.remove(queryId);
            }
        }
    }
}
