/*
 * Records how many shard pieces an orb block holds; the count is set by the constructor and
 * otherwise changes only when a save is loaded.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of an orb being assembled: how many shard pieces it holds (ten make the orb).
 */
public class OrbTileEntity extends BlockEntity {
    private int pieces;

    public OrbTileEntity(BlockPos pos, BlockState state, int pieces) {
        super(TileEntityRegistration.ORB.get(), pos, state);
        this.pieces = pieces;
    }

    public int getPieces() {
        return this.pieces;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Written under the same key that loadAdditional reads.
        tag.putInt("Pieces", this.pieces);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // getInt yields 0 when "Pieces" is missing, so such a save loads as an orb with no pieces.
        this.pieces = tag.getInt("Pieces");
    }
}
