/*
 * Defines an old television as a multiblock that switches on and off and has no block entity. A
 * click from a player facing the same way as the set flips POWERED on the base located by
 * findBaseBlock. Light and the rendered model both come only from the BASE part, and light comes
 * only while it is powered.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;

import java.util.Optional;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.InteractionResult;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.Level;

public class OldTVBlock extends BlockGenericModelMultiblock {
    /**
     * Stored as "on". It is registered in createBlockStateDefinition, so it exists on every state
     * of this block.
     */
    public static final BooleanProperty POWERED = BooleanProperty.create("on");
    public static final MapCodec<OldTVBlock> CODEC = simpleCodec(OldTVBlock::new);

    public OldTVBlock(BlockBehaviour.Properties properties)
    {
        super(properties, 1,1.5, 1);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        // Empty, so no part of this TV has a block entity.
        return Optional.empty();
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Non-base parts stay INVISIBLE and the set is drawn only from its base.
        return state.getValue(MultiBlock.MULTIPOS).equals(MultiBlockPosition.BASE) ? RenderShape.MODEL : RenderShape.INVISIBLE;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // The player's facing must equal the set's FACING, or the click fails and nothing changes.
        if(state.getValue(FACING) != player.getDirection()) return InteractionResult.FAIL;
        // Flips POWERED on the BASE part, whichever part was clicked, since only BASE draws and
        // lights; a part with no base flips itself.
        BlockPos base = findBaseBlock(world, pos.mutable(), state);
        if (base != null) pos = base;
        // The state is read again at the base position rather than reusing the clicked state.
        // Cycling a boolean toggles it.
        state = world.getBlockState(pos).cycle(POWERED);

        // Flag 10 (2 plus 8) sends the change to clients and re-renders it, without notifying
        // neighbours.
        world.setBlock(pos, state, 10);
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // Added after the superclass's properties so those remain part of the definition.
        builder.add(POWERED);
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // Emits 10 only for a powered BASE; any other combination gives 0.
        return state.getValue(POWERED).equals(true) && state.getValue(MultiBlock.MULTIPOS).equals(MultiBlockPosition.BASE) ? 10 : 0;
    }
}
