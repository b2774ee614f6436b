package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the ice and mossy rocks; it keeps no data.
 */
public class EvolutionRockTileEntity extends BlockEntity {

    public EvolutionRockTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.EVOLUTION_ROCK.get(), pos, state);
    }
}
