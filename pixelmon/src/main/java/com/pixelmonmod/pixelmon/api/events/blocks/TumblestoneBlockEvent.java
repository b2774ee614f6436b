package com.pixelmonmod.pixelmon.api.events.blocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A tumblestone block grows, is restored after being broken, or is hit and broken by a player. The Pre events can
 * be cancelled (and change the chance or the drops); the Post events tell what happened.
 */
public abstract class TumblestoneBlockEvent extends Event {
    private final Level world;
    private final BlockState state;
    private final BlockPos pos;

    protected TumblestoneBlockEvent(Level world, BlockState state, BlockPos pos) {
        this.world = world;
        this.state = state;
        this.pos = pos;
    }

    public Level getWorld() {
        return this.world;
    }

    public BlockState getState() {
        return this.state;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    /**
     * An event with the chance (0 to 1) that something happens.
     */
    public abstract static class Chance extends TumblestoneBlockEvent {
        private float chance;

        protected Chance(Level world, BlockState state, BlockPos pos, float chance) {
            super(world, state, pos);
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
     * A fully broken block may be restored this tick.
     */
    public static class PreCooldownEnd extends Chance implements ICancellableEvent {
        public PreCooldownEnd(Level world, BlockState state, BlockPos pos, float chance) {
            super(world, state, pos, chance);
        }
    }

    public static class PostCooldownEnd extends Chance {
        private final boolean restored;

        public PostCooldownEnd(Level world, BlockState state, BlockPos pos, boolean restored, float chance) {
            super(world, state, pos, chance);
            this.restored = restored;
        }

        public boolean wasRestored() {
            return this.restored;
        }
    }

    /**
     * The block may grow one age this tick.
     */
    public static class PreGrow extends Chance implements ICancellableEvent {
        public PreGrow(Level world, BlockState state, BlockPos pos, float chance) {
            super(world, state, pos, chance);
        }
    }

    public static class PostGrow extends Chance {
        public PostGrow(Level world, BlockState state, BlockPos pos, float chance) {
            super(world, state, pos, chance);
        }
    }

    /**
     * An event about a player hitting the block with the item in their hand.
     */
    public abstract static class PlayerAction extends TumblestoneBlockEvent {
        private final Player player;
        private final ItemStack itemInHand;

        protected PlayerAction(Level world, BlockState state, BlockPos pos, Player player, ItemStack itemInHand) {
            super(world, state, pos);
            this.player = player;
            this.itemInHand = itemInHand;
        }

        public Player getPlayer() {
            return this.player;
        }

        public ItemStack getItemInHand() {
            return this.itemInHand;
        }
    }

    public static class PreBlockDestroy extends PlayerAction implements ICancellableEvent {
        public PreBlockDestroy(Level world, BlockState state, BlockPos pos, Player player, ItemStack itemInHand) {
            super(world, state, pos, player, itemInHand);
        }
    }

    public static class PostBlockDestroy extends PlayerAction {
        public PostBlockDestroy(Level world, BlockState state, BlockPos pos, Player player, ItemStack itemInHand) {
            super(world, state, pos, player, itemInHand);
        }
    }

    /**
     * The block breaks and drops the given items; listeners may change the drops.
     */
    public static class PreBlockBroke extends PlayerAction implements ICancellableEvent {
        private List<ItemStack> drops;

        public PreBlockBroke(Level world, BlockState state, BlockPos pos, Player player, ItemStack itemInHand, List<ItemStack> drops) {
            super(world, state, pos, player, itemInHand);
            this.drops = drops;
        }

        public List<ItemStack> getDrops() {
            return this.drops;
        }

        public void setDrops(List<ItemStack> drops) {
            this.drops = drops;
        }
    }

    public static class PostBlockBroke extends PlayerAction {
        private final List<ItemStack> drops;

        public PostBlockBroke(Level world, BlockState state, BlockPos pos, Player player, ItemStack itemInHand, List<ItemStack> drops) {
            super(world, state, pos, player, itemInHand);
            this.drops = drops;
        }

        public List<ItemStack> getDrops() {
            return this.drops;
        }
    }
}
