/*
 * Carries a player's wormhole trip as a dimension key plus a block position. Pre is fired before
 * the move and Post after it. Both destination fields are protected and non-final so that Pre
 * alone can rewrite them through setDestination, while the shared getters read them. Whatever Pre
 * holds once listeners have run is what its getters return.
 */
package com.pixelmonmod.pixelmon.api.events;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A player enters an Ultra Wormhole and is moved to another dimension.
 */
public abstract class WormholeTeleportEvent extends Event {
    private final ServerPlayer player;
    /**
     * Dimension and position are separate fields, but Pre's setter replaces them together, so a
     * listener cannot give a new dimension and leave the old position.
     */
    protected ResourceKey<Level> destination;
    protected BlockPos destinationPos;

    protected WormholeTeleportEvent(ServerPlayer player, ResourceKey<Level> destination, BlockPos destinationPos) {
        this.player = player;
        this.destination = destination;
        this.destinationPos = destinationPos;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public ResourceKey<Level> getDestination() {
        return this.destination;
    }

    public BlockPos getDestinationPos() {
        return this.destinationPos;
    }

    /**
     * Before the move. The destination may be changed; cancelling keeps the player where they are.
     */
    public static class Pre extends WormholeTeleportEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, ResourceKey<Level> destination, BlockPos destinationPos) {
            super(player, destination, destinationPos);
        }

        /**
         * Neither argument is validated; a null or a position that makes no sense in the new
         * dimension is stored as given.
         */
        public void setDestination(ResourceKey<Level> destination, BlockPos destinationPos) {
            this.destination = destination;
            this.destinationPos = destinationPos;
        }
    }

    /**
     * Has no setter and is not cancellable, so it only reports the destination it was built with.
     */
    public static class Post extends WormholeTeleportEvent {
        public Post(ServerPlayer player, ResourceKey<Level> destination, BlockPos destinationPos) {
            super(player, destination, destinationPos);
        }
    }
}
