package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

/**
 * Sittable chair with the same material, hardness and sound as the end table.
 */
public class FoldingChairBlock extends GenericRotatableSittableModelBlock {
    public FoldingChairBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(1.0F).func_200947_a(SoundType.field_185848_a));
    }

    @Override
    public float getSittingHeight() {
        // Height used when sitting: 0.45 is just under half a block.
        return 0.45F;
    }

    @Override
	public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }
}
