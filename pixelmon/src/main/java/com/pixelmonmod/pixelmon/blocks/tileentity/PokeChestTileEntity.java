/*
 * Gives a loot chest its kind, read from the block it sits in, and keeps its visibility, which is
 * saved by enum name.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.blocks.PokeChestBlock;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokeChestType;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokechestVisibility;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of a PokéLoot chest.
 */
public class PokeChestTileEntity extends BlockEntity {
    /**
     * Starts Visible and stays so when a save has no "Visibility" key.
     */
    private EnumPokechestVisibility visibility = EnumPokechestVisibility.Visible;

    public PokeChestTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.POKE_CHEST.get(), pos, state);
    }

    /**
     * The kind of chest (Poké Ball, Ultra Ball, ...), from its block.
     */
    public EnumPokeChestType getChestType() {
        // The cast holds only while this block entity sits on a PokeChestBlock; on any other block
        // it throws ClassCastException.
        return ((PokeChestBlock) this.getBlockState().getBlock()).type;
    }

    public EnumPokechestVisibility getVisibility() {
        return this.visibility;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Stored as the constant's name; loadAdditional turns it back with valueOf, which throws
        // on a name that matches no constant.
        tag.putString("Visibility", this.visibility.name());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains("Visibility")) {
            this.visibility = EnumPokechestVisibility.valueOf(tag.getString("Visibility"));
        }
    }
}
