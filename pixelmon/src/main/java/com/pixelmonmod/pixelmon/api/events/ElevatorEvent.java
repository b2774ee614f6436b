package com.pixelmonmod.pixelmon.api.events;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A player rides an elevator block up or down.
 */
public abstract class ElevatorEvent extends Event {
    private final ServerPlayer player;
    private final boolean goingUp;
    protected BlockPos destination;

    protected ElevatorEvent(ServerPlayer player, boolean goingUp, BlockPos destination) {
        this.player = player;
        this.goingUp = goingUp;
        this.destination = destination;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public boolean isGoingUp() {
        return this.goingUp;
    }

    /**
     * The elevator the player arrives at, or null when there is none in that direction.
     */
    public BlockPos getDestination() {
        return this.destination;
    }

    /**
     * Before the player moves. The destination may be changed; cancelling keeps the player where
     * they are.
     */
    public static class Pre extends ElevatorEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, boolean goingUp, BlockPos destination) {
            super(player, goingUp, destination);
        }

        public void setDestination(BlockPos destination) {
            this.destination = destination;
        }
    }

    public static class Post extends ElevatorEvent {
        public Post(ServerPlayer player, boolean goingUp, BlockPos destination) {
            super(player, goingUp, destination);
        }
    }
}
