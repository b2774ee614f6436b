package com.pixelmonmod.pixelmon.api.events.blocks;

import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Events related to mystery boxes.
 */
public abstract class MysteryBoxEvent extends Event {

    private final MysteryBoxTileEntity box;
    private final BlockState blockState;

    protected MysteryBoxEvent(MysteryBoxTileEntity box, BlockState blockState) {
        this.box = box;
        this.blockState = blockState;
    }

    public MysteryBoxTileEntity getBox() {
        return this.box;
    }

    public BlockState getBlockState() {
        return this.blockState;
    }

    /**
     * Fired when a player interacts with a mystery box to open it.
     */
    public abstract static class Open extends MysteryBoxEvent {

        private final Player player;
        private final ItemStack itemStack;

        protected Open(MysteryBoxTileEntity box, Player player, BlockState blockState, ItemStack itemStack) {
            super(box, blockState);
            this.player = player;
            this.itemStack = itemStack;
        }

        public Player getPlayer() {
            return this.player;
        }

        public ItemStack getItemStack() {
            return this.itemStack;
        }

        public static class Pre extends Open implements ICancellableEvent {

            private boolean canOpen;

            public Pre(MysteryBoxTileEntity box, Player player, BlockState blockState, ItemStack itemStack, boolean canOpen) {
                super(box, player, blockState, itemStack);
                this.canOpen = canOpen;
            }

            public boolean canOpen() {
                return this.canOpen;
            }

            public void setCanOpen(boolean canOpen) {
                this.canOpen = canOpen;
            }
        }

        public static class Post extends Open {
            public Post(MysteryBoxTileEntity box, Player player, BlockState blockState, ItemStack itemStack) {
                super(box, player, blockState, itemStack);
            }
        }
    }
}
