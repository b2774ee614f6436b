/*
 * Holds an optional FossilItem and keeps clients in sync. setItemInDisplay marks the change and
 * pushes a block update. The update tag and packet carry the same saved data, so a client learns
 * the fossil both when the chunk loads and on each change. Only the item's registry id is stored.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.items.FossilItem;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the fossil display: the fossil shown in it, if any.
 */
public class FossilDisplayTileEntity extends BlockEntity {
    /** The frame the display's glass model is drawn at. */
    public int frame;
    /**
     * Null means the display is empty.
     */
    @Nullable
    private FossilItem itemInDisplay;

    public FossilDisplayTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.FOSSIL_DISPLAY.get(), pos, state);
    }

    @Nullable
    public FossilItem getItemInDisplay() {
        return this.itemInDisplay;
    }

    public void setItemInDisplay(@Nullable FossilItem fossil) {
        this.itemInDisplay = fossil;
        this.setChanged();
        // level is null before the entity is placed in a world. Flag 3 notifies neighbours and
        // sends the change to clients, which triggers getUpdatePacket.
        if (this.level != null) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), 3);
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The client's initial chunk data uses the full saved tag, so the fossil shows without
        // waiting for a change.
        return this.saveWithoutMetadata(registries);
    }

    @Override
    public Packet<?> getUpdatePacket() {
        // The packet built here is filled from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (this.itemInDisplay != null) {
            // An empty display writes no key, which loadAdditional reads back as null.
            tag.putString("ItemInDisplay", BuiltInRegistries.ITEM.getKey(this.itemInDisplay).toString());
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing key, or an id whose item is not a FossilItem, leaves the display empty.
        this.itemInDisplay = tag.contains("ItemInDisplay") && BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("ItemInDisplay"))) instanceof FossilItem fossil ? fossil : null;
    }
}
