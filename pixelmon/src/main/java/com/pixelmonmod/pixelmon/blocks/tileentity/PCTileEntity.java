/*
 * Keeps an optional owner UUID for a PC block, saves it to NBT and syncs it to the client through
 * the update tag and packet. setColour swaps the block at this position for the variant of another
 * dye colour.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.item.DyeColor;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;

public class PCTileEntity extends BlockEntity {
    /**
     * null means unowned; saveAdditional writes the key only when an owner is set.
     */
    private UUID owner = null;

    public PCTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.PC.get(), pos, state);
    }

    @Override
    protected void saveAdditional(CompoundTag compound, HolderLookup.Provider registries) {

        super.saveAdditional(compound, registries);
        if (this.owner != null) {

            compound.putUUID("owner", this.owner);

        }

    }

    @Override
    protected void loadAdditional(CompoundTag compound, HolderLookup.Provider registries) {
        super.loadAdditional(compound, registries);
        // A missing key leaves the current owner in place instead of clearing it.
        if (compound.contains("owner")) {
            this.owner = compound.getUUID("owner");
        }
    }

    public UUID getOwnerUUID() {
        return this.owner;
    }
    public void setOwner(UUID owner) {
        this.owner = owner;
        // Marks the entity so the new owner is saved.
        this.setChanged();
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag nbt = new CompoundTag();
        // The update tag carries only the owner field.
        this.saveAdditional(nbt, registries);
        return nbt;
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(Connection networkManager, ClientboundBlockEntityDataPacket packet, HolderLookup.Provider registries) {
        CompoundTag compound = packet.getTag();
        this.loadAdditional(compound, registries);
    }

    public void setColour(DyeColor dyeColor) {
        // Builds the block id pixelmon:<colour>_pc, so LIGHT_BLUE gives light_blue_pc, and places
        // that block's default state with flag 3.
        this.level.setBlock(this.getBlockPos(), BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("pixelmon", dyeColor.name().toLowerCase(Locale.ROOT) + "_pc")).defaultBlockState(), 3);
    }
}
