package com.pixelmonmod.pixelmon.api.events;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A player's whole party has fainted and the player is sent back to their respawn point.
 */
public abstract class PartyFaintRespawnEvent extends Event {
    private final ServerPlayer player;

    protected PartyFaintRespawnEvent(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * Before the player is moved. Cancelling keeps them where they are.
     */
    public static class Pre extends PartyFaintRespawnEvent implements ICancellableEvent {
        public Pre(ServerPlayer player) {
            super(player);
        }
    }

    public static class Post extends PartyFaintRespawnEvent {
        public Post(ServerPlayer player) {
            super(player);
        }
    }
}
