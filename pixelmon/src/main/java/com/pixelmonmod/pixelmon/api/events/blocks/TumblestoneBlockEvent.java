package com.pixelmonmod.pixelmon.api.events.blocks;

import com.pixelmonmod.pixelmon.blocks.TumblestoneBlock;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.Event;

/**
 * Base event type for all Tumblestone block actions.
 */
public class TumblestoneBlockEvent extends Event {

    /**
     * The field is called level but is returned by getWorld.
     */
    private final Level level;
    private final BlockState state;
    private final BlockPos pos;

    protected TumblestoneBlockEvent(Level level, BlockState state, BlockPos pos) {
        this.level = level;
        this.state = state;
        this.pos = pos;
    }

    public Level getWorld() {
        return this.level;
    }

    public BlockState getState() {
        return this.state;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    /**
     * Called prior to a Tumblestone block breaking, used for when a player breaks the block.
     */
    public static class PreBlockDestroy extends TumblestoneBlockEvent implements ICancellableEvent {

        private final Player player;
        private final ItemStack item;

        public PreBlockDestroy(Level level, BlockState state, BlockPos pos, Player player, ItemStack item) {
            super(level, state, pos);
            this.player = player;
            this.item = item;
        }

        public Player getPlayer() {
            return this.player;
        }

        public ItemStack getItem() {
            return this.item;
        }

    }

    /**
     * Called after a Tumblestone block breaks, used for when a player breaks the block.
     */
    public static class PostBlockDestroy extends TumblestoneBlockEvent {

        private final Player player;
        private final ItemStack item;

        public PostBlockDestroy(Level level, BlockState state, BlockPos pos, Player player, ItemStack item) {
            super(level, state, pos);
            this.player = player;
            this.item = item;
        }

        public Player getPlayer() {
            return this.player;
        }

        public ItemStack getItem() {
            return this.item;
        }

    }

    /**
     * Called prior to a Tumblestone block growing. Cancel the event if you don't want the Tumblestone to grow. The chance can be changed here.
     */
    public static class PreGrow extends TumblestoneBlockEvent implements ICancellableEvent {

        /**
         * Not final so that listeners can change the growth chance. The value in PostGrow is
         * fixed.
         */
        private float chance;

        public PreGrow(Level level, BlockState state, BlockPos pos, float chance) {
            super(level, state, pos);
            this.chance = chance;
        }

        public float getChance() {
            return this.chance;
        }

        public void setChance(float chance) {
            this.chance = chance;
        }

    }

    /**
     * Called after a Tumblestone block grows. See the {@link PreGrow} event for more details.
     */
    public static class PostGrow extends TumblestoneBlockEvent {

        private final float chance;

        public PostGrow(Level level, BlockState state, BlockPos pos, float chance) {
            super(level, state, pos);
            this.chance = chance;
        }

        public float getChance() {
            return this.chance;
        }

        public boolean isFullyGrown() {
            // The block counts as fully grown only at age 5.
            return this.getState().getValue(TumblestoneBlock.AGE) == 5;
        }

    }

    /**
     * Called before a Tumblestone block has been broken and returned as an item. You can affect behaviour of the block before it's been broken.
     */
    public static class PreBlockBroke extends TumblestoneBlockEvent implements ICancellableEvent {

        private final Player player;
        private final ItemStack itemStack;
        /**
         * Final, so the list cannot be replaced, but addDrops and clearDrops change it in place.
         * The caller's list sees those changes, and it must be modifiable.
         */
        private final List<ItemStack> drops;

        public PreBlockBroke(Level level, BlockState state, BlockPos pos, Player player, ItemStack itemStack, List<ItemStack> drops) {
            super(level, state, pos);
            this.player = player;
            this.itemStack = itemStack;
            this.drops = drops;
        }

        public Player getPlayer() {
            return this.player;
        }

        public ItemStack getItemStack() {
            return this.itemStack;
        }

        public List<ItemStack> getDrops() {
            return this.drops;
        }

        public void addDrops(List<ItemStack> items) {
            // Appends the items; drops already in the list are kept.
            this.drops.addAll(items);
        }

        public void clearDrops() {
            // Empties the shared list, so nothing is dropped unless a listener adds drops later.
            this.drops.clear();
        }

    }

    /**
     * Called after a Tumblestone block has been broken and returned as an item. You can affect behaviours of items being returned.
     */
    public static class PostBlockBroke extends TumblestoneBlockEvent {

        private final Player player;
        private final ItemStack itemStack;
        /**
         * This is the list that was passed in, so changes made to it here reach whoever posted the
         * event.
         */
        private final List<ItemStack> drops;

        public PostBlockBroke(Level level, BlockState state, BlockPos pos, Player player, ItemStack itemStack, List<ItemStack> drops) {
            super(level, state, pos);
            this.player = player;
            this.itemStack = itemStack;
            this.drops = drops;
        }

        public Player getPlayer() {
            return this.player;
        }

        public ItemStack getItemStack() {
            return this.itemStack;
        }

        public List<ItemStack> getDrops() {
            return this.drops;
        }

    }

    /**
     * Called after a Tumblestone block has ended its cooldown, but before it has become a collectable. You can set the chance of success here.
     */
    public static class PreCooldownEnd extends TumblestoneBlockEvent implements ICancellableEvent {

        /**
         * A listener can change this chance before the success of the cooldown is decided.
         * PostCooldownEnd reports the chance and the result.
         */
        private float chance;

        public PreCooldownEnd(Level level, BlockState state, BlockPos pos, float chance) {
            super(level, state, pos);
            this.chance = chance;
        }

        public float getChance() {
            return this.chance;
        }

        public void setChance(float chance) {
            this.chance = chance;
        }

    }

    /**
     * Called after a Tumblestone block has ended its cooldown and may be a collectable. You can see the success of the cooldown here.
     */
    public static class PostCooldownEnd extends TumblestoneBlockEvent {

        /**
         * This reports whether the cooldown ended with the block becoming a collectable.
         */
        private final boolean success;
        private final float chance;

        public PostCooldownEnd(Level level, BlockState state, BlockPos pos, boolean success, float chance) {
            super(level, state, pos);
            this.success = success;
            this.chance = chance;
        }

        public float getChance() {
            return this.chance;
        }

        public boolean wasSuccessful() {
            return this.success;
        }

    }

}
