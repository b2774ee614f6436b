package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the Arc Chalice. It saves no data; it holds what its renderer draws: whether an
 * item is offered, the plates in it (EnumPlate ordinals) and the animation of the plate being added.
 */
public class ArcChaliceTileEntity extends BlockEntity {
    public boolean itemThere;
    public List<Integer> platesIn = new ArrayList<>();
    public boolean animating;
    public int plateAdded = -1;
    public int animationTimer;

    public ArcChaliceTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.ARC_CHALICE.get(), pos, state);
    }
}
