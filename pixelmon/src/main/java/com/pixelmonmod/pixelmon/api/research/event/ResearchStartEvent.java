package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Posted when a research is started for a player: Pre before it is stored (cancelling it stops the
 * start), Post once it is active.
 */
public abstract class ResearchStartEvent extends ResearchEvent {

    private final PlayerResearch research;

    protected ResearchStartEvent(ServerPlayer player, PlayerResearch research) {
        super(player);
        this.research = research;
    }

    public PlayerResearch getResearch() {
        return this.research;
    }

    public static class Pre extends ResearchStartEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, PlayerResearch research) {
            super(player, research);
        }
    }

    public static class Post extends ResearchStartEvent {
        public Post(ServerPlayer player, PlayerResearch research) {
            super(player, research);
        }
    }
}
