/*
 * A wall sign that uses CustomSignTileEntity as its block entity and always drops exactly one of
 * its own item, ignoring the loot table and loot context.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.blocks.tileentity.CustomSignTileEntity;

import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.core.BlockPos;

/**
 * Custom sign block using CustomSignTileEntity 
 */
@SuppressWarnings("deprecation")
public class PixelmonWallSignBlock extends WallSignBlock {
    /**
     * The parameter order, wood type then properties, matches the super constructor but is the
     * reverse of PixelmonStandingSignBlock.
     */
    public PixelmonWallSignBlock(WoodType woodType, BlockBehaviour.Properties blockProperties) {
        super(woodType, blockProperties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CustomSignTileEntity(pos, state);
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder loot) {
        // The loot parameters are ignored, so breaking always yields one item of this block's item
        // form.
        return Lists.newArrayList(new ItemStack[]{new ItemStack(this.asItem())});
    }
}
