/*
 * Carries one research UUID to the server, which finds the research in the sending player's
 * storage and claims its current stage's reward. Nothing is sent back by this class, and encode
 * and decode move only the UUID.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.research;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player claims the reward of the current stage of one of their research; only a completed
 * stage can be claimed.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ClaimStagePacket extends AbstractPixelmonPacket {
    /**
     * UUID of the research whose current stage is claimed.
     */
    private UUID research;

    public ClaimStagePacket() {
        super(true);
    }

    public ClaimStagePacket(UUID research) {
        this();
        this.research = research;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.research);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.research = buffer.readUUID();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ResearchStorage storage = ResearchStorageProxy.getStorageNow((ServerPlayer) context.player());
        PlayerResearch research = storage == null ? null : storage.findResearch(this.research);
        // Missing storage, an unknown research or an unfinished stage all leave everything
        // untouched, since the claim runs only when all three checks pass.
        if (research != null && research.currentStage().isComplete()) {
            research.currentStage().claimReward();
        }
    }
}
