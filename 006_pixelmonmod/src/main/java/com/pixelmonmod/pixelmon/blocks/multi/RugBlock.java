package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;

import java.util.Optional;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockReader;

/**
 * Flat multiblock with no tile entity. The model is drawn only from its BASE position.
 */
public class RugBlock extends BlockGenericModelMultiblock {

    public RugBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151580_n).func_200943_b(.5f).func_200947_a(SoundType.field_185854_g).func_226896_b_(), 2, .06, 1);
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        // Non-base positions are invisible so the rug is not drawn once per occupied block.
        return state.func_177229_b(MULTIPOS).equals(MultiBlockPosition.BASE) ? BlockRenderType.MODEL : BlockRenderType.INVISIBLE;
    }

    @Override
    protected Optional<TileEntity> getTileEntity(IBlockReader world, BlockState state) {
        return Optional.empty();
    }
}
