package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.blocks.PokeChestBlock;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokeChestType;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of a PokéLoot chest.
 */
public class PokeChestTileEntity extends BlockEntity {

    public PokeChestTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.POKE_CHEST.get(), pos, state);
    }

    /**
     * The kind of chest (Poké Ball, Ultra Ball, ...), from its block.
     */
    public EnumPokeChestType getChestType() {
        return ((PokeChestBlock) this.getBlockState().getBlock()).type;
    }}
