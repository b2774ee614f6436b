package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;

/**
 * A beach umbrella.
 */
public class UmbrellaBlock extends Block {
    public UmbrellaBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_umbrella").
     */
    public static Block getUmbrellaBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_umbrella"));
    }
}
