package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.ServerPlayerResearch;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Posted when a player claims a stage's reward: Pre before anything is handed out (cancelling it
 * leaves the reward unclaimed), Post after the research has moved on.
 */
public abstract class ClaimResearchStageEvent extends ResearchEvent {

    private final ServerPlayerResearch research;
    private final PlayerResearchStage stage;

    protected ClaimResearchStageEvent(ServerPlayer player, ServerPlayerResearch research, PlayerResearchStage stage) {
        super(player);
        this.research = research;
        this.stage = stage;
    }

    public ServerPlayerResearch getResearch() {
        return this.research;
    }

    public PlayerResearchStage getStage() {
        return this.stage;
    }

    public static class Pre extends ClaimResearchStageEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, ServerPlayerResearch research, PlayerResearchStage stage) {
            super(player, research, stage);
        }
    }

    public static class Post extends ClaimResearchStageEvent {
        public Post(ServerPlayer player, ServerPlayerResearch research, PlayerResearchStage stage) {
            super(player, research, stage);
        }
    }
}
