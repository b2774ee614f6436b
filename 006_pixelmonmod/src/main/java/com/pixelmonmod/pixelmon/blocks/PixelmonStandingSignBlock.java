package com.pixelmonmod.pixelmon.blocks;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.blocks.tileentity.CustomSignTileEntity;

import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.StandingSignBlock;
import net.minecraft.block.WoodType;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockReader;

/*
 * Standing sign block using CustomSignTileEntity
 */
@SuppressWarnings("deprecation")
public class PixelmonStandingSignBlock extends StandingSignBlock {
    public PixelmonStandingSignBlock(AbstractBlock.Properties blockProperties, WoodType woodType) {
        super(blockProperties, woodType);
    }

    /**
     * Backs this sign with a CustomSignTileEntity.
     */
    @Override
    public TileEntity func_196283_a_(IBlockReader block) {
        return new CustomSignTileEntity();
    }

    /**
     * Always drops exactly one of this block's item. The loot context is never consulted, so loot
     * tables have no effect here.
     */
    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder loot) {
        return Lists.newArrayList(new ItemStack[]{new ItemStack(this.func_199767_j())});
    }
}
