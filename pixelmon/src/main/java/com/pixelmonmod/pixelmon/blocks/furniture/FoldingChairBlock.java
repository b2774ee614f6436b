package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;

/**
 * A folding chair.
 */
public class FoldingChairBlock extends Block {
    public FoldingChairBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_folding_chair").
     */
    public static Block getFoldingChairBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_folding_chair"));
    }
}
