package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.storage.research.ServerPlayerResearch;

import net.minecraft.server.level.ServerPlayer;

/**
 * Posted when a player completes a research, after it is recorded as completed.
 */
public class ResearchCompleteEvent extends ResearchEvent {

    private final ServerPlayerResearch research;

    public ResearchCompleteEvent(ServerPlayer player, ServerPlayerResearch research) {
        super(player);
        this.research = research;
    }

    public ServerPlayerResearch getResearch() {
        return this.research;
    }
}
