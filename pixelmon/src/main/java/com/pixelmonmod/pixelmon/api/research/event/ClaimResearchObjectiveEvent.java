/*
 * Hands listeners the player, their research, the stage and the objective being claimed; all three
 * references are final and set once in the constructor. Only Pre implements ICancellableEvent, so
 * a listener can stop the claim there. Post is for reacting to a claim that has already happened.
 */
package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.ServerPlayerResearch;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Posted when a player claims an objective's reward: Pre before anything is handed out (cancelling
 * it leaves the reward unclaimed), Post after the results were handed out.
 */
public abstract class ClaimResearchObjectiveEvent extends ResearchEvent {

    /**
     * The player's research entry, of type ServerPlayerResearch, rather than the data-pack
     * Research definition.
     */
    private final ServerPlayerResearch research;
    private final PlayerResearchStage stage;
    private final PlayerResearchObjective objective;

    /**
     * Protected: only the nested Pre and Post build it, and each passes its arguments up
     * unchanged.
     */
    protected ClaimResearchObjectiveEvent(ServerPlayer player, ServerPlayerResearch research, PlayerResearchStage stage, PlayerResearchObjective objective) {
        super(player);
        this.research = research;
        this.stage = stage;
        this.objective = objective;
    }

    public ServerPlayerResearch getResearch() {
        return this.research;
    }

    public PlayerResearchStage getStage() {
        return this.stage;
    }

    public PlayerResearchObjective getObjective() {
        return this.objective;
    }

    /**
     * Cancellable through ICancellableEvent, unlike Post.
     */
    public static class Pre extends ClaimResearchObjectiveEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, ServerPlayerResearch research, PlayerResearchStage stage, PlayerResearchObjective objective) {
            super(player, research, stage, objective);
        }
    }

    /**
     * Not cancellable: it does not implement ICancellableEvent.
     */
    public static class Post extends ClaimResearchObjectiveEvent {
        public Post(ServerPlayer player, ServerPlayerResearch research, PlayerResearchStage stage, PlayerResearchObjective objective) {
            super(player, research, stage, objective);
        }
    }
}
