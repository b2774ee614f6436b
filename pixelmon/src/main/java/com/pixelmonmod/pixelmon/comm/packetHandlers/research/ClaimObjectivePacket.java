/*
 * Carries a research UUID and an objective index to the server. The server finds the research in
 * the player's storage and claims the reward of that objective in the research's current stage.
 * The index is checked against the live objective list before use, so an out-of-range index does
 * nothing instead of throwing.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.research;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player claims the reward of one objective (by its index in the current stage) of one of
 * their research; only a completed objective can be claimed.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ClaimObjectivePacket extends AbstractPixelmonPacket {
    private UUID research;
    /**
     * Index into the current stage's objectives as the client saw them. It is written as a full
     * int, so negative values survive the trip and are rejected by the handler.
     */
    private int objective;

    public ClaimObjectivePacket() {
        super(true);
    }

    public ClaimObjectivePacket(UUID research, int objective) {
        this();
        this.research = research;
        this.objective = objective;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.research);
        buffer.writeInt(this.objective);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.research = buffer.readUUID();
        this.objective = buffer.readInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ResearchStorage storage = ResearchStorageProxy.getStorageNow((ServerPlayer) context.player());
        PlayerResearch research = storage == null ? null : storage.findResearch(this.research);
        // An unknown research or missing storage leaves nothing to claim.
        if (research == null) {
            return;
        }
        List<PlayerResearchObjective> objectives = research.currentStage().currentObjectives();
        // Both bounds are checked before get. For example, with 3 objectives only 0, 1 and 2 pass,
        // while -1 and 3 are ignored, as is any objective not yet complete.
        if (this.objective >= 0 && this.objective < objectives.size() && objectives.get(this.objective).isComplete()) {
            objectives.get(this.objective).claimReward();
        }
    }
}
