/*
 * Runs a one-slot container whose server tick advances a timer while a covered fossil sits in the
 * slot. When the timer reaches CLEANING_TIME, the stack becomes the matching cleaned fossil.
 * setItem, the remove methods and clearContent all reset or set the timer alongside the slot. Only
 * the item id and the timer are saved.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.items.CoveredFossilItem;
import com.pixelmonmod.pixelmon.items.FossilItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The fossil cleaner's one slot. A covered fossil put in is cleaned over {@link #CLEANING_TIME} ticks and then
 * turns into its cleaned fossil, which waits in the slot until taken.
 */
public class FossilCleanerTileEntity extends BlockEntity implements Container {
    /**
     * At the standard 20 ticks per second, 360 ticks is 18 seconds.
     */
    public static final int CLEANING_TIME = 360;

    private ItemStack fossil = ItemStack.EMPTY;
    /** Ticks the fossil in the slot has been cleaned for; {@link #CLEANING_TIME} once it is clean. */
    public int timer;

    public FossilCleanerTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.FOSSIL_CLEANER.get(), pos, state);
    }

    /**
     * Runs on the server only and does nothing while the slot is empty.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, FossilCleanerTileEntity tile) {
        if (level.isClientSide || tile.fossil.isEmpty()) {
            return;
        }
        // Only covered fossils advance the timer; a cleaned fossil, or any other item, just waits.
        if (tile.fossil.getItem() instanceof CoveredFossilItem covered) {
            tile.timer++;
            // The timer is clamped at CLEANING_TIME. If getCleanFossil returns null, the covered
            // fossil stays and the conversion is retried every tick. For example, at tick 360 the
            // covered stack becomes a one-item stack of its clean fossil and ticking stops.
            if (tile.timer >= CLEANING_TIME) {
                tile.timer = CLEANING_TIME;
                FossilItem clean = FossilItem.getCleanFossil(covered.getFossil());
                if (clean != null) {
                    tile.fossil = new ItemStack(clean);
                }
            }
            // Marked changed every tick while a covered fossil is in, so the timer is saved.
            tile.setChanged();
        }
    }

    /**
     * Whether the cleaner is working or holds its finished fossil.
     */
    public boolean isOn() {
        return !this.fossil.isEmpty();
    }

    public ItemStack getFossil() {
        return this.fossil;
    }

    @Override
    public int getContainerSize() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return this.fossil.isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        // Only slot 0 exists; any other index reads as empty.
        return slot == 0 ? this.fossil : ItemStack.EMPTY;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot != 0) {
            return;
        }
        this.fossil = stack;
        // A FossilItem placed directly counts as already clean; any other item starts the timer at
        // 0.
        this.timer = stack.getItem() instanceof FossilItem ? CLEANING_TIME : 0;
        this.setChanged();
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        if (slot != 0 || this.fossil.isEmpty() || amount <= 0) {
            return ItemStack.EMPTY;
        }
        // When split empties the slot, the timer resets so the next fossil starts from 0.
        ItemStack taken = this.fossil.split(amount);
        if (this.fossil.isEmpty()) {
            this.fossil = ItemStack.EMPTY;
            this.timer = 0;
        }
        this.setChanged();
        return taken;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (slot != 0) {
            return ItemStack.EMPTY;
        }
        // Hands over the whole stack and resets the timer without calling setChanged.
        ItemStack taken = this.fossil;
        this.fossil = ItemStack.EMPTY;
        this.timer = 0;
        return taken;
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        this.fossil = ItemStack.EMPTY;
        this.timer = 0;
        this.setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (!this.fossil.isEmpty()) {
            // Only the item id is stored, not the count or components. Loading always rebuilds a
            // single item of that id.
            tag.putString("Fossil", BuiltInRegistries.ITEM.getKey(this.fossil.getItem()).toString());
        }
        tag.putInt("Timer", this.timer);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing or malformed id leaves the slot empty.
        ResourceLocation id = tag.contains("Fossil") ? ResourceLocation.tryParse(tag.getString("Fossil")) : null;
        Item item = id == null ? null : BuiltInRegistries.ITEM.get(id);
        this.fossil = item == null ? ItemStack.EMPTY : new ItemStack(item);
        // A tag without Timer gives 0.
        this.timer = tag.getInt("Timer");
    }
}
