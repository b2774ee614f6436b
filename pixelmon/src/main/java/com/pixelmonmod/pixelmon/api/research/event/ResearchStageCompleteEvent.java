/*
 * Has no Pre or Post split and does not implement ICancellableEvent, so listeners can only react
 * to it. It carries the research and the completed stage, both set once in the constructor.
 */
package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.ServerPlayerResearch;

import net.minecraft.server.level.ServerPlayer;

/**
 * Posted when every objective of a research stage is complete.
 */
public class ResearchStageCompleteEvent extends ResearchEvent {

    private final ServerPlayerResearch research;
    private final PlayerResearchStage stage;

    public ResearchStageCompleteEvent(ServerPlayer player, ServerPlayerResearch research, PlayerResearchStage stage) {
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
}
