/*
 * Declares a rotatable, sittable model block for folding chairs with a fixed sitting height of
 * 0.45. It also provides a codec and a static lookup that finds the registered chair for a dye
 * colour.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.item.DyeColor;

public class FoldingChairBlock extends GenericRotatableSittableModelBlock {
    /**
     * simpleCodec rebuilds the block from its Properties alone, which matches the only
     * constructor. codec() hands back this same instance.
     */
    public static final MapCodec<FoldingChairBlock> CODEC = simpleCodec(FoldingChairBlock::new);
    public FoldingChairBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public float getSittingHeight() {
        return 0.45F;
    }

    @Override
	public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_folding_chair").
     */
    public static Block getFoldingChairBlock(DyeColor color) {
        // The path is built from the colour's name, so DyeColor.RED looks up red_folding_chair in
        // the pixelmon namespace.
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_folding_chair"));
    }
}
