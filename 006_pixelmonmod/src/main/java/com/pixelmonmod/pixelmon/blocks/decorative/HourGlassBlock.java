package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Hourglass that can hold water, faces a direction and records UP from how it was placed.
 */
public class HourGlassBlock extends Block implements IWaterLoggable {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
    public static final BooleanProperty UP = BlockStateProperties.field_208149_B;

    public HourGlassBlock() {
        // The predicate given here answers false for every state and position.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151592_s)
                .func_226896_b_()
                .func_200943_b(0.5f)
                .func_200946_b()
                .func_235847_c_((state, world, pos) -> false)
                .func_200947_a(SoundType.field_185853_f)
        );
        this.func_180632_j((BlockState) ((BlockState) ((BlockState) this.field_176227_L.func_177621_b())
                .func_206870_a(WATERLOGGED, false))
                .func_206870_a(UP, false)
                .func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    public ItemStack getPickBlock(BlockState state, RayTraceResult target, IBlockReader world, BlockPos pos, PlayerEntity player) {
        // Picking returns the item registered under this block's own registry name.
        return new ItemStack(ForgeRegistries.ITEMS.getValue(getRegistryName()));
    }

    @Override
    public boolean func_200123_i(BlockState state, IBlockReader p_200123_2_, BlockPos p_200123_3_) {
        // Answers true only for dry states. Any waterlogged state answers false.
        return !state.func_177229_b(WATERLOGGED);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        // Client-only value, constant at 1.0 for every state and position.
        return 1.0F;
    }

    /**
     * Registers the block state properties of this block.
     */
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        builder.func_206894_a(UP, WATERLOGGED, FACING);
    }

    @Override
    public FluidState func_204507_t(BlockState state) {
        return state.func_177229_b(WATERLOGGED) ?
               Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        IWorldReader iworldreader = context.func_195991_k();
        BlockPos blockpos = context.func_195995_a();
        // UP is true for every context direction except DOWN. FACING and WATERLOGGED are set from
        // the same context, as in the other placeable blocks here.
        BlockState blockstate = (BlockState) ((BlockState) ((BlockState) this.func_176223_P()
                .func_206870_a(UP, context.func_196000_l() != Direction.DOWN))
                .func_206870_a(FACING, context.func_195992_f()
                                              .func_176734_d()))
                .func_206870_a(WATERLOGGED, context.func_195991_k().func_180495_p(context.func_195995_a()).func_204520_s().func_206889_d());
        // The built state is returned only if the world check accepts it at this position.
        // Otherwise null cancels placement.
        return iworldreader.func_226663_a_(blockstate, blockpos, ISelectionContext.func_216377_a()) ? blockstate : null;
    }

    protected boolean mayPlaceOn(BlockState blockState, IBlockReader iBlockReader, BlockPos blockPos) {
        // Accepts the support when either upward-face test passes.
        return !blockState.func_196952_d(iBlockReader, blockPos).func_212434_a(Direction.UP).func_197766_b() || blockState.func_224755_d(iBlockReader, blockPos, Direction.UP);
    }

}
