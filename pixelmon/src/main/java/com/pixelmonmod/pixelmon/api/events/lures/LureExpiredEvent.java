/*
 * Carries, as public final fields, the server player whose lure ran out, the lure item and its
 * stack, for listeners on the NeoForge event bus.
 */
package com.pixelmonmod.pixelmon.api.events.lures;

import com.pixelmonmod.pixelmon.items.LureItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

/**
 * A lure a player was using has run out.
 */
public class LureExpiredEvent extends Event {
    public final ServerPlayer player;
    public final LureItem lure;
    public final ItemStack stack;

    public LureExpiredEvent(ServerPlayer player, LureItem lure, ItemStack stack) {
        this.player = player;
        this.lure = lure;
        this.stack = stack;
    }
}
