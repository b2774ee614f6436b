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
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class SmallTVBlock extends BlockGenericModelMultiblock {
    /**
     * The name "on" is the state key used by state definitions.
     */
    public static final BooleanProperty POWERED = BooleanProperty.func_177716_a("on");

    public SmallTVBlock()
    {
        // The lambda must stay in step with getLightValue: 10 only when POWERED at BASE.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.0f).func_200947_a(SoundType.field_185852_e).func_226896_b_().func_235838_a_(state -> state.func_177229_b(POWERED).equals(true) && state.func_177229_b(MultiBlock.MULTIPOS).equals(MultiBlockPosition.BASE) ? 10 : 0), 3, 1.4, 1, true);
    }

    @Override
    protected Optional<TileEntity> getTileEntity(IBlockReader world, BlockState state) {
        // Each call builds a fresh TV3TileEntity.
        return Optional.of(new TV3TileEntity());
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        // Only BASE renders; other positions are invisible.
        return state.func_177229_b(MULTIPOS).equals(MultiBlockPosition.BASE) ? BlockRenderType.MODEL : BlockRenderType.INVISIBLE;
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Use is refused unless FACING equals the player's func_174811_aO value.
        if(state.func_177229_b(FACING) != player.func_174811_aO()) return ActionResultType.FAIL;
        // Toggles POWERED on the clicked position only.
        state = state.func_235896_a_(POWERED);

        world.func_180501_a(pos, state, 10);
        return ActionResultType.SUCCESS;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Super first, so FACING and MULTIPOS stay part of the state.
        super.func_206840_a(builder);
        // POWERED must be registered here or reading it would fail.
        builder.func_206894_a(POWERED);
    }

    @Override
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_177229_b(POWERED).equals(true) && state.func_177229_b(MULTIPOS).equals(MultiBlockPosition.BASE) ? 10 : 0;
    }
}
