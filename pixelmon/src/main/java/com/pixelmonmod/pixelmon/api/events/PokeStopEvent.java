/*
 * Defines the PokéStop events, with a base holding the player and the stop's position, and Use
 * adding the list of item stacks to hand out. Use is abstract, so only its Pre stage, which can be
 * cancelled, and its Post stage can be posted.
 */
package com.pixelmonmod.pixelmon.api.events;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Events about PokéStops.
 */
public abstract class PokeStopEvent extends Event {
    private final ServerPlayer player;
    private final BlockPos pos;

    protected PokeStopEvent(ServerPlayer player, BlockPos pos) {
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
     * A player spins a PokéStop.
     */
    public abstract static class Use extends PokeStopEvent {
        protected final List<ItemStack> drops;

        protected Use(ServerPlayer player, BlockPos pos, List<ItemStack> drops) {
            super(player, pos);
            // Makes a shallow copy of the list, so listeners that add or remove entries through
            // getDrops change this event's list and not the caller's. The stacks inside are
            // shared, not copied. A null list throws NullPointerException here.
            this.drops = new ArrayList<>(drops);
        }

        public List<ItemStack> getDrops() {
            return this.drops;
        }

        /**
         * Before the items are given. They may be changed; cancelling gives nothing.
         */
        public static class Pre extends Use implements ICancellableEvent {
            public Pre(ServerPlayer player, BlockPos pos, List<ItemStack> drops) {
                super(player, pos, drops);
            }
        }

        public static class Post extends Use {
            public Post(ServerPlayer player, BlockPos pos, List<ItemStack> drops) {
                super(player, pos, drops);
            }
        }
    }
}
