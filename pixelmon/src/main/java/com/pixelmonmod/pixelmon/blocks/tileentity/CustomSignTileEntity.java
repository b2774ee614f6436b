package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the standing and wall signs of the mod's woods: a sign under the mod's own type.
 */
public class CustomSignTileEntity extends SignBlockEntity {

    public CustomSignTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.SIGN.get(), pos, state);
    }
}
