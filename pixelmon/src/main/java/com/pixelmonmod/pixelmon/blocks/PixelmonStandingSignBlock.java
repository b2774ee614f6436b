/*
 * A standing sign that uses CustomSignTileEntity as its block entity and always drops exactly one
 * of its own item, ignoring the loot table and loot context.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.blocks.tileentity.CustomSignTileEntity;

import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.core.BlockPos;

/*
 * Standing sign block using CustomSignTileEntity
 */
@SuppressWarnings("deprecation")
public class PixelmonStandingSignBlock extends StandingSignBlock {
    /**
     * The constructor takes properties before wood type, the reverse of the super constructor and
     * of PixelmonWallSignBlock.
     */
    public PixelmonStandingSignBlock(BlockBehaviour.Properties blockProperties, WoodType woodType) {
        super(woodType, blockProperties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CustomSignTileEntity(pos, state);
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder loot) {
        // The loot parameters are ignored, so the drop is the same whatever tool, explosion or
        // enchantment is involved.
        return Lists.newArrayList(new ItemStack[]{new ItemStack(this.asItem())});
    }
}
