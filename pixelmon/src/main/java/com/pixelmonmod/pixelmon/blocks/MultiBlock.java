package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * A block that is one part of a structure several blocks wide, tall and long. The part marked
 * BASE holds the structure's block entity; the other parts find their way back to it.
 */
public abstract class MultiBlock extends GenericRotatableModelBlock {
    public static final EnumProperty<MultiBlockPosition> MULTIPOS = EnumProperty.create("multipos", MultiBlockPosition.class);

    public final int width;
    public final double height;
    public final int length;

    protected MultiBlock(BlockBehaviour.Properties properties, int width, double height, int length) {
        super(properties);
        this.width = width;
        this.height = height;
        this.length = length;
    }

    /**
     * The block entity of the structure, made for its base part; empty for a structure without one.
     */
    protected abstract Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state);

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return state.getValue(MULTIPOS) == MultiBlockPosition.BASE ? this.getTileEntity(pos, state).orElse(null) : null;
    }

    /**
     * The base part of the structure the part at pos belongs to: the nearest block of this kind
     * marked BASE within the structure's size around it, searched by moving pos; null when there is
     * none.
     */
    public BlockPos findBaseBlock(BlockGetter level, BlockPos.MutableBlockPos pos, BlockState state) {
        if (state.getBlock() == this && state.getValue(MULTIPOS) == MultiBlockPosition.BASE) {
            return pos.immutable();
        }
        BlockPos start = pos.immutable();
        int reach = Math.max(this.width, this.length);
        int up = (int) Math.ceil(this.height);
        for (int dy = 0; dy >= -up; dy--) {
            for (int dx = -reach; dx <= reach; dx++) {
                for (int dz = -reach; dz <= reach; dz++) {
                    pos.set(start.getX() + dx, start.getY() + dy, start.getZ() + dz);
                    BlockState candidate = level.getBlockState(pos);
                    if (candidate.getBlock() == this && candidate.getValue(MULTIPOS) == MultiBlockPosition.BASE) {
                        return pos.immutable();
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(MULTIPOS);
    }
}
