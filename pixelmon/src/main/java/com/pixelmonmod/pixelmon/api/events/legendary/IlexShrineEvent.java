package com.pixelmonmod.pixelmon.api.events.legendary;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A player uses a GS Ball at an Ilex shrine to summon Celebi.
 */
public class IlexShrineEvent extends Event {
    private final ServerPlayer player;
    private final BlockPos pos;

    protected IlexShrineEvent(ServerPlayer player, BlockPos pos) {
        this.player = player;
        this.pos = pos;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    /**
     * Before the shrine activates. Cancelling stops it.
     */
    public static class Pre extends IlexShrineEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, BlockPos pos) {
            super(player, pos);
        }
    }

    public static class Post extends IlexShrineEvent {
        public Post(ServerPlayer player, BlockPos pos) {
            super(player, pos);
        }
    }
}
