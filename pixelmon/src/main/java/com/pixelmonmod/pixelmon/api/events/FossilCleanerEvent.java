/*
 * Defines the fossil cleaner events, which are all cancellable through the shared base. The base
 * holds the acting player and the cleaner block entity. PutFossil carries the plain Item being put
 * in, and ObtainingCleanFossil carries the FossilItem being taken out, so listeners read a
 * different type at each step.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.blocks.tileentity.FossilCleanerTileEntity;
import com.pixelmonmod.pixelmon.items.FossilItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A player uses a fossil cleaner. Cancelling stops the action.
 */
public abstract class FossilCleanerEvent extends Event implements ICancellableEvent {
    private final ServerPlayer player;
    private final FossilCleanerTileEntity fossilCleaner;

    /**
     * The base is abstract, so only the two nested step events can be built and posted.
     */
    protected FossilCleanerEvent(ServerPlayer player, FossilCleanerTileEntity fossilCleaner) {
        this.player = player;
        this.fossilCleaner = fossilCleaner;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public FossilCleanerTileEntity getFossilCleaner() {
        return this.fossilCleaner;
    }

    /**
     * The player takes the cleaned fossil out.
     */
    public static class ObtainingCleanFossil extends FossilCleanerEvent {
        /**
         * Typed as FossilItem, which is narrower than the Item carried by PutFossil.
         */
        private final FossilItem fossil;

        public ObtainingCleanFossil(ServerPlayer player, FossilCleanerTileEntity fossilCleaner, FossilItem fossil) {
            super(player, fossilCleaner);
            this.fossil = fossil;
        }

        public FossilItem getFossil() {
            return this.fossil;
        }
    }

    /**
     * The player puts a covered fossil in.
     */
    public static class PutFossil extends FossilCleanerEvent {
        /**
         * A plain Item, so the type does not require the covered fossil to be a FossilItem.
         */
        private final Item fossil;

        public PutFossil(ServerPlayer player, FossilCleanerTileEntity fossilCleaner, Item fossil) {
            super(player, fossilCleaner);
            this.fossil = fossil;
        }

        public Item getFossil() {
            return this.fossil;
        }
    }
}
