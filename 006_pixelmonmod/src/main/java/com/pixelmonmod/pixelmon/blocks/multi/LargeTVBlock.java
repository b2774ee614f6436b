package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.tileentity.TV3TileEntity;

import java.util.Optional;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Multiblock TV whose "on" state toggles on use and gives light only at the BASE position.
 */
public class LargeTVBlock extends BlockGenericModelMultiblock {
    /**
     * The name "on" is what state definitions refer to. Renaming it changes the saved and rendered
     * state key.
     */
    public static final BooleanProperty POWERED = BooleanProperty.func_177716_a("on");

    public LargeTVBlock()
    {
        // This lambda must match getLightValue below: 10 only when POWERED is true at BASE,
        // otherwise 0.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.0f).func_200947_a(SoundType.field_185852_e).func_226896_b_().func_235838_a_(state -> state.func_177229_b(POWERED).equals(true) && state.func_177229_b(MultiBlock.MULTIPOS).equals(MultiBlockPosition.BASE) ? 10 : 0), 3, 1.4, 1, true);
    }

    @Override
    protected Optional<TileEntity> getTileEntity(IBlockReader world, BlockState state) {
        // A new TV3TileEntity for each call; nothing is shared between blocks.
        return Optional.of(new TV3TileEntity());
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        // Only BASE draws the model; other positions are invisible parts of the same TV.
        return state.func_177229_b(MultiBlock.MULTIPOS).equals(MultiBlockPosition.BASE) ? BlockRenderType.MODEL : BlockRenderType.INVISIBLE;
    }

    @Override
    protected AxisAlignedBB getMultiBlockBoundingBox(IBlockReader worldIn, BlockPos pos, MultiBlockPosition multiPos, Direction facing) {
        return super.getMultiBlockBoundingBox(worldIn, pos, multiPos, facing);
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Use fails unless the block's FACING equals the player's func_174811_aO value.
        if(state.func_177229_b(FACING) != player.func_174811_aO()) return ActionResultType.FAIL;
        // Flips POWERED in the local copy; only the position clicked is written back.
        state = state.func_235896_a_(POWERED);

        world.func_180501_a(pos, state, 10);
        return ActionResultType.SUCCESS;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Inherited properties such as FACING and MULTIPOS must still be registered, or reading
        // them here would fail.
        super.func_206840_a(builder);
        // Without this, reading POWERED from any state of this block would fail.
        builder.func_206894_a(POWERED);
    }

    @Override
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_177229_b(POWERED).equals(true) && state.func_177229_b(MultiBlock.MULTIPOS).equals(MultiBlockPosition.BASE) ? 10 : 0;
    }
}
