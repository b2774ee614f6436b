/*
 * Defines a coloured letter box block that can be waterlogged, faces horizontally and can hang
 * upside down. Placement always produces a state built from the context: it faces opposite the
 * placer, is waterlogged if water is already there, and is upside down when placed against the
 * underside of a block. Rotation and mirroring change only the facing. getLetterBoxBlock finds the
 * variant for a dye colour by its registry name.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;

public class LetterBoxBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Reuses the shared DOWN property under a different name, so in the stored state this flag
     * appears under the name "down".
     */
    public static final BooleanProperty UPSIDE_DOWN = BlockStateProperties.DOWN;

    public LetterBoxBlock() {
        // With no occlusion and no view blocking, neighbouring faces are still drawn and the block
        // does not block the view.
        super(BlockBehaviour.Properties.of().mapColor(MapColor.STONE)
                .sound(SoundType.GLASS)
                .strength(1.0f)
                .isViewBlocking((state, world, pos) -> false)
                .noOcclusion()
        );
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(WATERLOGGED, false)
                .setValue(UPSIDE_DOWN, false)
                .setValue(FACING, Direction.NORTH));
    }

    @Override
    public FluidState getFluidState(BlockState state) {
        return state.getValue(WATERLOGGED) ?
               Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public float getShadeBrightness(BlockState state, BlockGetter world, BlockPos pos) {
        // Returning 1.0 keeps the client from darkening its faces with ambient occlusion shading.
        return 1.0F;
    }

    /**
     * Of all the directions, only DOWN has a Y step of -1, so side faces and top faces both give
     * an upright letter box.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Unlike the hourglass, this never returns null, so placement is not refused here.
        // WATERLOGGED follows a water source at the position. UPSIDE_DOWN is true only when the context
        // direction's value checked here is -1, so directions giving 0 stay upright.
        return this.defaultBlockState().setValue(WATERLOGGED,
                context.getLevel().getBlockState(context.getClickedPos())
                        .getFluidState().getType() == Fluids.WATER)
                .setValue(FACING, context.getHorizontalDirection().getOpposite())
                .setValue(UPSIDE_DOWN, context.getClickedFace().getStepY() == -1);
    }

    /**
     * Registers the block state properties of this block.
     */
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // UPSIDE_DOWN has to be in this list for getStateForPlacement to set it.
        builder.add(WATERLOGGED, FACING, UPSIDE_DOWN);
    }

    /**
     * Only FACING turns; WATERLOGGED and UPSIDE_DOWN keep their values.
     */
    public BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    /**
     * Gives the same result as the two-argument overload; the world and position are ignored.
     */
    public BlockState rotate(BlockState state, LevelAccessor world, BlockPos pos, Rotation direction) {
        return state.setValue(FACING, direction.rotate(state.getValue(FACING)));
    }

    public BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring also leaves UPSIDE_DOWN unchanged, so a hanging letter box stays hanging.
        return state.setValue(FACING, mirror.mirror(state.getValue(FACING)));
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_letter_box").
     */
    public static Block getLetterBoxBlock(DyeColor color) {
        // The name is built from the dye's name; for example, DyeColor.BLUE gives
        // "blue_letter_box" in the pixelmon namespace.
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_letter_box"));
    }

}
