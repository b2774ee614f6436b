/*
 * Defines the shrine activation events, with a base holding the player, the shrine type and the
 * block position, all as final fields. Pre can be cancelled, so a listener can stop an activation
 * chosen by getShrineType or getPos. Post cannot be cancelled.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.enums.ShrineType;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A player activates a legendary shrine with a filled orb.
 */
public abstract class PlayerActivateShrineEvent extends Event {
    private final ServerPlayer player;
    private final ShrineType shrineType;
    /**
     * The position of the shrine block, which lets listeners tell apart two shrines of the same
     * type.
     */
    private final BlockPos pos;

    protected PlayerActivateShrineEvent(ServerPlayer player, ShrineType shrineType, BlockPos pos) {
        this.player = player;
        this.shrineType = shrineType;
        this.pos = pos;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public ShrineType getShrineType() {
        return this.shrineType;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    /**
     * Before the shrine activates. Cancelling stops it.
     */
    public static class Pre extends PlayerActivateShrineEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, ShrineType shrineType, BlockPos pos) {
            super(player, shrineType, pos);
        }
    }

    public static class Post extends PlayerActivateShrineEvent {
        public Post(ServerPlayer player, ShrineType shrineType, BlockPos pos) {
            super(player, shrineType, pos);
        }
    }
}
