/*
 * Stores the block's 27 slots in a SimpleContainer that the chest menu edits directly. The
 * container's setChanged is forwarded to the block entity, so edits made through the menu mark the
 * block for saving. saveAdditional and loadAdditional keep the slots with the block.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The contents of a box (and of a fridge): 27 slots, opened like a chest and kept with the block.
 */
public class BoxTileEntity extends BlockEntity implements MenuProvider {
    public static final int SIZE = 27;

    /**
     * Overriding setChanged links the container to the block entity. Without it, changes made in
     * the menu would not mark the block entity dirty and could be lost on save.
     */
    private final SimpleContainer contents = new SimpleContainer(SIZE) {
        @Override
        public void setChanged() {
            super.setChanged();
            BoxTileEntity.this.setChanged();
        }
    };

    public BoxTileEntity(BlockPos pos, BlockState state) {
        this(TileEntityRegistration.BOX.get(), pos, state);
    }

    /**
     * Lets subclasses use their own block entity type while sharing the 27-slot storage and menu.
     */
    protected BoxTileEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public SimpleContainer getContents() {
        return this.contents;
    }

    public void clearContent() {
        this.contents.clearContent();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Only non-empty slots are written, each tagged with its slot index.
        ContainerHelper.saveAllItems(tag, this.contents.getItems(), registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Only slots present in the tag are filled; any other slot keeps whatever it already held.
        ContainerHelper.loadAllItems(tag, this.contents.getItems(), registries);
    }

    @Override
    public Component getDisplayName() {
        // The title is the block's own name, so each block using this entity shows its own title.
        return this.getBlockState().getBlock().getName();
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // Three rows of nine match SIZE, 27, and the menu reads and writes this container itself.
        return ChestMenu.threeRows(containerId, inventory, this.contents);
    }
}
