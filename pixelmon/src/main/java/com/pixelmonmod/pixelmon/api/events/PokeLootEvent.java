package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.blocks.tileentity.PokeChestTileEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Events about PokéLoot chests.
 */
public abstract class PokeLootEvent extends Event {
    public final ServerPlayer player;
    public final PokeChestTileEntity chest;

    protected PokeLootEvent(ServerPlayer player, PokeChestTileEntity chest) {
        this.player = player;
        this.chest = chest;
    }

    /**
     * A player opens a chest and is given its drops. The drops may be changed; cancelling gives
     * nothing.
     */
    public static class GetDrops extends PokeLootEvent implements ICancellableEvent {
        private final List<ItemStack> drops;

        public GetDrops(ServerPlayer player, PokeChestTileEntity chest, List<ItemStack> drops) {
            super(player, chest);
            this.drops = new ArrayList<>(drops);
        }

        public List<ItemStack> getDrops() {
            return this.drops;
        }
    }
}
