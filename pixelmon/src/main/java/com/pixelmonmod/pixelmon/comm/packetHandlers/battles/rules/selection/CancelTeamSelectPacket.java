/*
 * Lets a player back out before a battle begins. The id is looked up first as a running team
 * selection and only then as a pending battle query. For a selection, the sender must be a member
 * and the selection must be closeable before it is cancelled. For a query, the sender must be its
 * challenger or opponent; both players' stored team confirmations are then cleared before the
 * query is declined.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection;

import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelection;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.battles.query.BattleQuery;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryManager;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryResponseState;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player leaves the team selection; the battle does not take place.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class CancelTeamSelectPacket extends AbstractPixelmonPacket {
    private UUID queryId;

    public CancelTeamSelectPacket() {
        super(true);
    }

    public CancelTeamSelectPacket(UUID queryId) {
        this();
        this.queryId = queryId;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.queryId = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.queryId);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        TeamSelection selection = TeamSelectionRegistry.getTeamSelection(this.queryId);
        if (selection != null) {
            if (selection.getMembers().contains(player) && selection.isCloseable()) {
                selection.cancel();
            }
            // Returns even when the cancel was refused, so an id that names a selection never
            // reaches the query path below.
            return;
        }
        BattleQuery query = BattleQueryManager.getQuery(this.queryId);
        if (query == null || !(query.isChallenger(player) || query.isOpponent(player))) {
            return;
        }
        // Clearing both players' entries removes this id from ConfirmTeamSelectPacket's map, so no
        // stored team is left for it.
        ConfirmTeamSelectPacket.clear(this.queryId, query.getChallenger().getUUID());
        ConfirmTeamSelectPacket.clear(this.queryId, query.getOpponent().getUUID());
        query.declineQuery(player);
    }
}
