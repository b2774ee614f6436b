/*
 * Implements Container directly over a fixed list of 27 stacks and shows it in a three-row chest
 * menu. setItem and removeItem mark the entity changed so the drawer is saved. The save and load
 * methods persist the list. loadAdditional empties every slot first, so a slot saved as empty
 * really comes back empty.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The drawer of an end table: 27 slots, opened like a chest.
 */
public class EndTableTileEntity extends BlockEntity implements Container, MenuProvider {
    public static final int SIZE = 27;

    /**
     * Fixed at SIZE entries; empty slots hold ItemStack.EMPTY, never null.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);

    public EndTableTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.END_TABLE.get(), pos, state);
    }

    public NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // loadAllItems only writes the slots present in the tag. Clearing first stops a stack from
        // an older state staying in a slot that was saved empty.
        this.clearContent();
        ContainerHelper.loadAllItems(tag, this.items, registries);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Empty slots are left out of the tag, which is why loading clears first.
        ContainerHelper.saveAllItems(tag, this.items, registries);
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : this.items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Takes the whole stack out of the slot and leaves it empty, without calling setChanged.
        return ContainerHelper.takeItem(this.items, slot);
    }

    @Override
    public boolean stillValid(Player player) {
        // True only while this block entity is still at its position and the player is close
        // enough to use it.
        return Container.stillValidBlockEntity(this, player);
    }

    /**
     * Resets all SIZE slots to empty; loadAdditional also relies on this.
     */
    public void clearContent() {
        for (int i = 0; i < SIZE; i++) {
            this.items.set(i, ItemStack.EMPTY);
        }
    }

    @Override
    public int getContainerSize() {
        return SIZE;
    }

    @Override
    public ItemStack getItem(int slot) {
        return this.items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        this.items.set(slot, stack);
        this.setChanged();
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // Empty slots and non-positive amounts give EMPTY and leave the slot unchanged.
        ItemStack stack = this.items.get(slot);
        if (stack.isEmpty() || amount <= 0) {
            return ItemStack.EMPTY;
        }
        // split takes at most what the slot holds. With 10 items and amount 4, it returns 4 and
        // leaves 6. With amount 15, it returns all 10.
        ItemStack taken = stack.split(amount);
        // An emptied stack is replaced by the shared EMPTY constant.
        if (stack.isEmpty()) {
            this.items.set(slot, ItemStack.EMPTY);
        }
        this.setChanged();
        return taken;
    }

    @Override
    public void setChanged() {
        super.setChanged();
    }

    @Override
    public Component getDisplayName() {
        // The title comes from a fixed translation key, not from the block.
        return Component.translatable("pixelmon.end_table");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // Three rows match the 27 slots, and the menu works on this entity as its Container.
        return new ChestMenu(MenuType.GENERIC_9x3, containerId, inventory, this, 3);
    }
}
