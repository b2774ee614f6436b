package com.pixelmonmod.pixelmon.api.events;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A player heals their party at a healer block.
 */
public abstract class HealerEvent extends Event {
    public final ServerPlayer player;
    /**
     * The healer block, or null when the party is healed without one.
     */
    public final BlockPos pos;

    protected HealerEvent(ServerPlayer player, BlockPos pos) {
        this.player = player;
        this.pos = pos;
    }

    /**
     * Before the party is healed. Cancelling stops the healing.
     */
    public static class Pre extends HealerEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, BlockPos pos) {
            super(player, pos);
        }
    }

    public static class Post extends HealerEvent {
        public Post(ServerPlayer player, BlockPos pos) {
            super(player, pos);
        }
    }
}
