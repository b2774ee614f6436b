package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelection;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.query.BattleQuery;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryManager;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryResponseState;
import java.util.HashMap;
import java.util.Map;

/**
 * The player confirms the Pokémon they battle with, in order. A team that breaks the battle's rules
 * is sent back with the reasons; once both players have confirmed, the battle starts and the
 * selection screens close.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ConfirmTeamSelectPacket extends AbstractPixelmonPacket {
    private int selectionId;
    private final List<UUID> team = new ArrayList<>();

    public ConfirmTeamSelectPacket() {
        super(true);
    }

    public ConfirmTeamSelectPacket(int selectionId, List<UUID> team) {
        this();
        this.selectionId = selectionId;
        this.team.addAll(team);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.selectionId = buffer.readInt();
        int teamCount = buffer.readInt();
        for (int i = 0; i < teamCount; i++) {
            this.team.add(buffer.readUUID());
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.selectionId);
        buffer.writeInt(this.team.size());
        for (UUID e : this.team) {
            buffer.writeUUID(e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        TeamSelection selection = TeamSelectionRegistry.getTeamSelection(this.selectionId);
        if (selection == null || !selection.getMembers().contains(player)) {
            return;
        }
        List<Component> broken = selection.confirm(player, this.team);
        if (!broken.isEmpty()) {
            this.reply(context, new RejectTeamSelectPacket(broken));
        } else if (TeamSelectionRegistry.getTeamSelection(this.selectionId) == null) {
            for (ServerPlayer member : selection.getMembers()) {
                NetworkHelper.sendPacket(member, new CloseTeamSelectScreenPacket());
            }
        }
    }
    /** On the server: the team each player confirmed, by challenge. */
    private static final Map<UUID, Map<UUID, List<UUID>>> CONFIRMED = new HashMap<>();

    private UUID queryId;

    public ConfirmTeamSelectPacket(UUID queryId, List<UUID> team) {
        this();
        this.queryId = queryId;
        this.team.addAll(team);
    }

    public static List<UUID> getTeam(UUID queryId, UUID player) {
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
