/*
 * Defines a large television built as a multiblock with a boolean "on" state. Clicking any part
 * while facing the same way as the set flips POWERED on the base found through findBaseBlock.
 * getLightEmission then lights only a powered BASE, and only BASE renders its model. Each
 * getTileEntity call makes a new TV3TileEntity, and the hit box is left wholly to the superclass.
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

public class LargeTVBlock extends BlockGenericModelMultiblock {
    /**
     * Stored under the name "on". It is added to the state definition, so every state of this
     * block carries it.
     */
    public static final BooleanProperty POWERED = BooleanProperty.create("on");
    public static final MapCodec<LargeTVBlock> CODEC = simpleCodec(LargeTVBlock::new);

    public LargeTVBlock(BlockBehaviour.Properties properties)
    {
        super(properties, 3, 1.4, 1, true);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        return Optional.of(new TV3TileEntity(pos, state));
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Non-base parts are INVISIBLE, so the whole set is drawn once, from the base.
        return state.getValue(MultiBlock.MULTIPOS).equals(MultiBlockPosition.BASE) ? RenderShape.MODEL : RenderShape.INVISIBLE;
    }

    @Override
    protected AABB getMultiBlockBoundingBox(BlockGetter worldIn, BlockPos pos, MultiBlockPosition multiPos, Direction facing) {
        // Pure delegation: the superclass decides the box for every part.
        return super.getMultiBlockBoundingBox(worldIn, pos, multiPos, facing);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // The click is refused unless the player faces the same way as the set's FACING. A set
        // facing NORTH can only be switched by a player facing NORTH.
        if(state.getValue(FACING) != player.getDirection()) return InteractionResult.FAIL;
        // Flips POWERED on the BASE part, whichever part was clicked, since only BASE draws and
        // lights; a part with no base flips itself.
        BlockPos base = findBaseBlock(world, pos.mutable(), state);
        if (base != null) pos = base;
        // The state is read again at the chosen position, because the base's state can differ from
        // the clicked part's. cycle on a boolean flips false to true and back.
        state = world.getBlockState(pos).cycle(POWERED);

        // Flag 10 is 2 plus 8: the change is sent to clients and re-rendered, with no neighbour
        // update (flag 1).
        world.setBlock(pos, state, 10);
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // super runs first so the inherited properties stay in the definition; POWERED is added on
        // top.
        builder.add(POWERED);
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // Light level 10 needs both conditions, so a powered non-base part still gives 0.
        return state.getValue(POWERED).equals(true) && state.getValue(MultiBlock.MULTIPOS).equals(MultiBlockPosition.BASE) ? 10 : 0;
    }
}
