package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Posted when a player's active research is discarded: Pre before it is removed (cancelling it
 * keeps the research active), Post after the removal.
 */
public abstract class ResearchDiscardEvent extends ResearchEvent {

    private final PlayerResearch research;

    protected ResearchDiscardEvent(ServerPlayer player, PlayerResearch research) {
        super(player);
        this.research = research;
    }

    public PlayerResearch getResearch() {
        return this.research;
    }

    public static class Pre extends ResearchDiscardEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, PlayerResearch research) {
            super(player, research);
        }
    }

    public static class Post extends ResearchDiscardEvent {
        public Post(ServerPlayer player, PlayerResearch research) {
            super(player, research);
        }
    }
}
