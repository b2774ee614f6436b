package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Letter box that can hold water, faces a direction and can be placed upside down.
 */
public class LetterBoxBlock extends Block implements IWaterLoggable {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
    public static final BooleanProperty UPSIDE_DOWN = BlockStateProperties.field_208150_C;

    public LetterBoxBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e)
                .func_200947_a(SoundType.field_185853_f)
                .func_200943_b(1.0f)
                .func_235847_c_((state, world, pos) -> false)
                .func_226896_b_()
        );
        // Default state is dry, upright and facing north. These must match the properties
        // registered in the builder method.
        this.func_180632_j((BlockState) ((BlockState) ((BlockState) ((BlockState) this.field_176227_L.func_177621_b())
                .func_206870_a(WATERLOGGED, false))
                .func_206870_a(UPSIDE_DOWN, false))
                .func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    public FluidState func_204507_t(BlockState state) {
        // Waterlogged states report water and dry states defer to the parent.
        return state.func_177229_b(WATERLOGGED) ?
               Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        // Client-only value, constant at 1.0 for every state and position.
        return 1.0F;
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Unlike the hourglass, this never returns null, so placement is not refused here.
        // WATERLOGGED follows the fluid at the position. UPSIDE_DOWN is true only when the context
        // direction's value checked here is -1, so directions giving 0 stay upright.
        return (BlockState) ((BlockState) ((BlockState) this.func_176223_P().func_206870_a(WATERLOGGED,
                context.func_195991_k().func_180495_p(context.func_195995_a())
                        .func_204520_s().func_206889_d()))
                .func_206870_a(FACING, context.func_195992_f().func_176734_d()))
                .func_206870_a(UPSIDE_DOWN, context.func_196000_l().func_96559_d() == -1);
    }

    /**
     * Registers the block state properties of this block.
     */
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        builder.func_206894_a(WATERLOGGED, FACING, UPSIDE_DOWN);
    }

    public BlockState func_185499_a(BlockState state, Rotation rotation) {
        return (BlockState) state.func_206870_a(FACING, rotation.func_185831_a(state.func_177229_b(FACING)));
    }

    /**
     * This world-aware overload does the same as the plain rotation above.
     */
    public BlockState rotate(BlockState state, IWorld world, BlockPos pos, Rotation direction) {
        return (BlockState) state.func_206870_a(FACING, direction.func_185831_a(state.func_177229_b(FACING)));
    }

    /**
     * Mirroring changes only FACING. UPSIDE_DOWN and WATERLOGGED carry over.
     */
    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        return (BlockState) state.func_206870_a(FACING, mirror.func_185803_b(state.func_177229_b(FACING)));
    }

}
