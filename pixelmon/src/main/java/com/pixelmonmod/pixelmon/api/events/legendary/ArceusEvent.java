package com.pixelmonmod.pixelmon.api.events.legendary;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Events of the Arc Chalice and the Azure Flute, which together summon Arceus.
 */
public abstract class ArceusEvent extends Event {
    private final ServerPlayer player;
    private final BlockPos chalicePos;

    protected ArceusEvent(ServerPlayer player, BlockPos chalicePos) {
        this.player = player;
        this.chalicePos = chalicePos;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public BlockPos getChalicePos() {
        return this.chalicePos;
    }

    /**
     * A player puts a plate into the Arc Chalice. Cancelling keeps the plate.
     */
    public static class AddPlate extends ArceusEvent implements ICancellableEvent {
        private final ItemStack stack;

        public AddPlate(ServerPlayer player, BlockPos chalicePos, ItemStack stack) {
            super(player, chalicePos);
            this.stack = stack;
        }

        public ItemStack getStack() {
            return this.stack;
        }
    }

    /**
     * The filled chalice makes an Azure Flute, dropped as an item entity.
     */
    public static class CreateFlute extends ArceusEvent {
        private final ItemEntity azureFlute;

        public CreateFlute(ServerPlayer player, BlockPos chalicePos, ItemEntity azureFlute) {
            super(player, chalicePos);
            this.azureFlute = azureFlute;
        }

        public ItemEntity getAzureFlute() {
            return this.azureFlute;
        }
    }

    /**
     * A player plays the Azure Flute at the chalice. Cancelling stops the summoning.
     */
    public static class PlayFlute extends ArceusEvent implements ICancellableEvent {
        private final ItemStack azureFlute;

        public PlayFlute(ServerPlayer player, BlockPos chalicePos, ItemStack azureFlute) {
            super(player, chalicePos);
            this.azureFlute = azureFlute;
        }

        public ItemStack getAzureFlute() {
            return this.azureFlute;
        }
    }
}
