package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelection;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import com.pixelmonmod.pixelmon.battles.query.BattleQuery;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryManager;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryResponseState;
import java.util.UUID;

/**
 * The player leaves the team selection (where it may be left); the battle does not take place
 * and every member's selection screen closes.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class CancelTeamSelectPacket extends AbstractPixelmonPacket {
    private int selectionId;

    public CancelTeamSelectPacket() {
        super(true);
    }

    public CancelTeamSelectPacket(int selectionId) {
        this();
        this.selectionId = selectionId;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.selectionId = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.selectionId);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        TeamSelection selection = TeamSelectionRegistry.getTeamSelection(this.selectionId);
        if (selection == null || !selection.getMembers().contains(player)) {
            return;
        }
        if (!selection.isCloseable()) {
            return;
        }
        selection.cancel();
        for (ServerPlayer member : selection.getMembers()) {
            NetworkHelper.sendPacket(member, new CloseTeamSelectScreenPacket());
        }
    }
    private UUID queryId;

    public CancelTeamSelectPacket(UUID queryId) {
        this();
        this.queryId = queryId;
    }
}
