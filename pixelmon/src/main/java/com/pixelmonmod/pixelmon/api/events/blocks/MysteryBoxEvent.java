/*
 * Describes the hooks around a mystery box block entity: activating it with an item, opening it,
 * feeding it, reporting comparator power, and its server tick stages of starting, rolling for a
 * spawn, spawning and nearing timeout. Every event carries the box and its block state from the
 * shared base. Most variants are cancellable, and several expose setters so listeners can replace
 * the accepted item, the open flag, timing and scrap counts, the comparator power or the spawn
 * chance.
 */
package com.pixelmonmod.pixelmon.api.events.blocks;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.Event;

/**
 * Events related to mystery boxes.
 */
public abstract class MysteryBoxEvent extends Event {

    /**
     * Shared by every subclass through getBox; the base keeps no player, so each player-facing
     * subclass stores its own player and item fields.
     */
    private final MysteryBoxTileEntity box;
    private final BlockState blockState;

    protected MysteryBoxEvent(MysteryBoxTileEntity box, BlockState blockState) {
        this.box = box;
        this.blockState = blockState;
    }

    public MysteryBoxTileEntity getBox() {
        return box;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    /**
     * Fired when a player activates a mystery box; the accepted item can be changed.
     */
    public static class Activate extends MysteryBoxEvent implements ICancellableEvent {

        private final Player player;
        private final ItemStack itemStack;
        /**
         * Not final so setAcceptedItem can replace the item given at construction.
         */
        private Item acceptedItem;

        /**
         * Takes the player before the block state, unlike the base constructor's box-then-state
         * order; super receives only the box and state.
         */
        public Activate(MysteryBoxTileEntity box, Player player, BlockState blockState, ItemStack itemStack, Item acceptedItem) {
            super(box, blockState);
            this.player = player;
            this.itemStack = itemStack;
            this.acceptedItem = acceptedItem;
        }

        public Player getPlayer() {
            return this.player;
        }

        public ItemStack getItemStack() {
            return this.itemStack;
        }

        public Item getAcceptedItem() {
            return this.acceptedItem;
        }

        public void setAcceptedItem(Item acceptedItem) {
            this.acceptedItem = acceptedItem;
        }

    }

    /**
     * Fired when a player interacts with a mystery box, either to open it, load it, or unlock it.
     */
    public static abstract class Open extends MysteryBoxEvent {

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

            /**
             * Starts from the value the caller passes; a listener can flip it through setCanOpen
             * without cancelling the event.
             */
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

            /**
             * Plain longs and ints with no range checks, so each setter accepts any value,
             * including negatives.
             */
            private long lastOpenTime, openUntil, nextOpenTime;
            private int scrapsTotal, scrapsLeft;

            /**
             * The three longs and two ints must be passed in the order lastOpenTime, openUntil,
             * nextOpenTime, scrapsTotal, scrapsLeft; neighbouring values share a type, so a swap
             * still compiles.
             */
            public Post(MysteryBoxTileEntity box, Player player, BlockState blockState, ItemStack itemStack, long lastOpenTime, long openUntil, long nextOpenTime, int scrapsTotal, int scrapsLeft) {
                super(box, player, blockState, itemStack);
                this.lastOpenTime = lastOpenTime;
                this.openUntil = openUntil;
                this.nextOpenTime = nextOpenTime;
                this.scrapsTotal = scrapsTotal;
                this.scrapsLeft = scrapsLeft;
            }

            public long getLastOpenTime() {
                return this.lastOpenTime;
            }

            public void setLastOpenTime(long lastOpenTime) {
                this.lastOpenTime = lastOpenTime;
            }

            public long getOpenUntil() {
                return this.openUntil;
            }

            public void setOpenUntil(long openUntil) {
                this.openUntil = openUntil;
            }

            public long getNextOpenTime() {
                return this.nextOpenTime;
            }

            public void setNextOpenTime(long nextOpenTime) {
                this.nextOpenTime = nextOpenTime;
            }

            public int getScrapsTotal() {
                return this.scrapsTotal;
            }

            public void setScrapsTotal(int scrapsTotal) {
                this.scrapsTotal = scrapsTotal;
            }

            public int getScrapsLeft() {
                return this.scrapsLeft;
            }

            public void setScrapsLeft(int scrapsLeft) {
                this.scrapsLeft = scrapsLeft;
            }

        }

    }

    /**
     * Fired when a player feeds a mystery box in order to fill it once again.
     */
    public static class Feed extends MysteryBoxEvent implements ICancellableEvent {

        private final Player player;
        private final ItemStack itemStack;
        /**
         * Mutable through setScrapsLeft, and the event is also cancellable, so a listener can
         * adjust the count or cancel the event outright.
         */
        private int scrapsLeft;

        public Feed(MysteryBoxTileEntity box, Player player, BlockState blockState, ItemStack itemStack, int scrapsLeft) {
            super(box, blockState);
            this.player = player;
            this.itemStack = itemStack;
            this.scrapsLeft = scrapsLeft;
        }

        public Player getPlayer() {
            return this.player;
        }

        public ItemStack getItemStack() {
            return this.itemStack;
        }

        public int getScrapsLeft() {
            return this.scrapsLeft;
        }

        public void setScrapsLeft(int scrapsLeft) {
            this.scrapsLeft = scrapsLeft;
        }

    }

    /**
     * Carries the signal strength as a plain int that listeners may overwrite; unlike Activate and
     * Feed, it cannot be cancelled.
     */
    public static class ComparatorPower extends MysteryBoxEvent {

        private int power;

        public ComparatorPower(MysteryBoxTileEntity box, BlockState blockState, int power) {
            super(box, blockState);
            this.power = power;
        }

        public int getPower() {
            return this.power;
        }

        public void setPower(int power) {
            this.power = power;
        }

    }

    /**
     * Contains event objects related to the server ticking method.
     */
    public static abstract class Tick extends MysteryBoxEvent {

        /**
         * Abstract, so instances come from concrete subclasses such as the four nested tick
         * stages, each passing only the box and state.
         */
        protected Tick(MysteryBoxTileEntity box, BlockState blockState) {
            super(box, blockState);
        }

        /**
         * Fired when the server is about to tick a mystery box.
         */
        public static class Start extends Tick implements ICancellableEvent {
            public Start(MysteryBoxTileEntity box, BlockState blockState) {
                super(box, blockState);
            }
        }

        /**
         * Fired when the server is about to roll for a Pokémon spawning.
         */
        public static class TrySpawn extends Tick implements ICancellableEvent {

            /**
             * Serves as the N in one-in-N odds used by rollChance rather than a percentage;
             * setChance changes the odds for this roll.
             */
            private int chance;

            public TrySpawn(MysteryBoxTileEntity box, BlockState blockState, int chance) {
                super(box, blockState);
                this.chance = chance;
            }

            public int getChance() {
                return this.chance;
            }

            public void setChance(int chance) {
                this.chance = chance;
            }

            /**
             * Succeeds when the draw equals zero, so with a chance of 20 and draws over 0 through
             * 19, about one roll in 20 returns true; a larger chance makes a spawn rarer.
             */
            public boolean rollChance() {
                return RandomHelper.getRandom().nextInt(this.chance) == 0;
            }

        }

        /**
         * Fired when the roll for a spawn chance succeeds and the spawn occurs.
         */
        public static class DoSpawn extends Tick implements ICancellableEvent {

            /**
             * Final, so listeners can inspect or act on the spawned entity but cannot replace it
             * with another.
             */
            private final PixelmonEntity pokemon;

            public DoSpawn(MysteryBoxTileEntity box, BlockState blockState, PixelmonEntity pokemon) {
                super(box, blockState);
                this.pokemon = pokemon;
            }

            public PixelmonEntity getPokemon() {
                return this.pokemon;
            }

        }

        /**
         * Fired when a mystery box is about to time out.
         */
        public static class AboutToClose extends Tick implements ICancellableEvent {
            /**
             * Carries only the box and state; cancelling is the one lever a listener has at this
             * stage.
             */
            public AboutToClose(MysteryBoxTileEntity box, BlockState blockState) {
                super(box, blockState);
            }
        }

    }

}
