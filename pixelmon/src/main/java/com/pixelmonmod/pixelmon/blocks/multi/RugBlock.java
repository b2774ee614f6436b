package com.pixelmonmod.pixelmon.blocks.multi;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;

/**
 * A rug.
 */
public class RugBlock extends Block {
    public RugBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_rug").
     */
    public static Block getRugBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_rug"));
    }
}
