package com.pixelmonmod.pixelmon.blocks.multi;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * An old television; its base lights up while it is switched on.
 */
public class OldTVBlock extends MultiBlock {
    public static final MapCodec<OldTVBlock> CODEC = simpleCodec(OldTVBlock::new);
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");

    public OldTVBlock(BlockBehaviour.Properties properties) {
        super(properties, 1, 1, 1);
        this.registerDefaultState(this.defaultBlockState().setValue(POWERED, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * A television keeps no data of its own.
     */
    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        return Optional.empty();
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(POWERED);
    }
}
