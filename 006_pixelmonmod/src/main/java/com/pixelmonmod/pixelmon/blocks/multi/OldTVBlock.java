package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;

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
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class OldTVBlock extends BlockGenericModelMultiblock {
    /**
     * The property name "on" is the key state definitions use; renaming it changes that key.
     */
    public static final BooleanProperty POWERED = BooleanProperty.func_177716_a("on");

    public OldTVBlock()
    {
        // This lambda must match getLightValue: 10 only for a POWERED BASE position, else 0.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.0f).func_200947_a(SoundType.field_185852_e).func_226896_b_().func_235838_a_(state -> state.func_177229_b(POWERED).equals(true) && state.func_177229_b(MultiBlock.MULTIPOS).equals(MultiBlockPosition.BASE) ? 10 : 0), 1,1.5, 1);
    }

    @Override
    protected Optional<TileEntity> getTileEntity(IBlockReader world, BlockState state) {
        // Unlike the other TVs, this one has no tile entity.
        return Optional.empty();
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        // Only BASE renders the model; the rest stay invisible.
        return state.func_177229_b(MultiBlock.MULTIPOS).equals(MultiBlockPosition.BASE) ? BlockRenderType.MODEL : BlockRenderType.INVISIBLE;
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Fails unless the block's FACING equals the player's func_174811_aO value.
        if(state.func_177229_b(FACING) != player.func_174811_aO()) return ActionResultType.FAIL;
        // Toggles POWERED only for the clicked position's state.
        state = state.func_235896_a_(POWERED);

        world.func_180501_a(pos, state, 10);
        return ActionResultType.SUCCESS;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Keeps the inherited properties (FACING, MULTIPOS) that this class reads.
        super.func_206840_a(builder);
        // Required before POWERED can be read from any state of this block.
        builder.func_206894_a(POWERED);
    }

    @Override
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_177229_b(POWERED).equals(true) && state.func_177229_b(MultiBlock.MULTIPOS).equals(MultiBlockPosition.BASE) ? 10 : 0;
    }
}
