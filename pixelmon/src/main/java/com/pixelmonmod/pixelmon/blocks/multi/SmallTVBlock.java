/*
 * Defines a small television as a multiblock with an "on" state and a TV3TileEntity made new on
 * each getTileEntity call. useWithoutItem accepts only a player facing the set's way. It finds the
 * base with findBaseBlock and cycles POWERED there, so the base alone carries the on state that
 * getLightEmission and the BASE-only model read.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.tileentity.TV3TileEntity;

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
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.Level;

public class SmallTVBlock extends BlockGenericModelMultiblock {
    /**
     * Saved under the name "on". Registering it in createBlockStateDefinition puts it on every
     * state of this block.
     */
    public static final BooleanProperty POWERED = BooleanProperty.create("on");
    public static final MapCodec<SmallTVBlock> CODEC = simpleCodec(SmallTVBlock::new);

    public SmallTVBlock(BlockBehaviour.Properties properties)
    {
        super(properties, 3, 1.4, 1, true);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        // Each call returns a fresh TV3TileEntity for the given position and state.
        return Optional.of(new TV3TileEntity(pos, state));
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Only BASE draws a model; other parts are INVISIBLE so the set appears once.
        return state.getValue(MULTIPOS).equals(MultiBlockPosition.BASE) ? RenderShape.MODEL : RenderShape.INVISIBLE;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // The click fails unless the player faces the set's FACING direction. For example, a
        // SOUTH-facing set needs a SOUTH-facing player.
        if(state.getValue(FACING) != player.getDirection()) return InteractionResult.FAIL;
        // Flips POWERED on the BASE part, whichever part was clicked, since only BASE draws and
        // lights; a part with no base flips itself.
        BlockPos base = findBaseBlock(world, pos.mutable(), state);
        if (base != null) pos = base;
        // Re-reads the state at the target position, since the clicked part's state may not be the
        // base's. Cycling flips the boolean.
        state = world.getBlockState(pos).cycle(POWERED);

        // Flag 10 = 2 | 8: clients receive the change and re-render it, and no neighbour update is
        // sent.
        world.setBlock(pos, state, 10);
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // The superclass's properties are registered first; POWERED joins them.
        builder.add(POWERED);
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // Returns 10 only when POWERED is true on the BASE part, otherwise 0.
        return state.getValue(POWERED).equals(true) && state.getValue(MULTIPOS).equals(MultiBlockPosition.BASE) ? 10 : 0;
    }
}
