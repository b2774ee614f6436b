/*
 * Carries the player, the drop mode and an editable list of post-battle drops. Listeners change
 * the list only through addDrop and removeDrop.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.google.common.collect.ImmutableList;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ItemDropMode;
import com.pixelmonmod.pixelmon.entities.pixelmon.drops.DroppedItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A player is about to receive the items dropped after a battle. Listeners may change the drops;
 * cancelling gives nothing.
 */
public class DropEvent extends Event implements ICancellableEvent {
    public final ServerPlayer player;
    public final ItemDropMode dropMode;
    private final List<DroppedItem> drops;

    public DropEvent(ServerPlayer player, ItemDropMode dropMode, List<DroppedItem> drops) {
        this.player = player;
        this.dropMode = dropMode;
        // Copied so that edits by listeners never reach the list the caller passed in.
        this.drops = new ArrayList<>(drops);
    }

    public ImmutableList<DroppedItem> getDrops() {
        // A fresh snapshot on each call; later changes to the event do not alter it.
        return ImmutableList.copyOf(this.drops);
    }

    public void addDrop(DroppedItem drop) {
        this.drops.add(drop);
    }

    public void removeDrop(DroppedItem drop) {
        // Removes only the first equal entry, and does nothing if none matches.
        this.drops.remove(drop);
    }
}
