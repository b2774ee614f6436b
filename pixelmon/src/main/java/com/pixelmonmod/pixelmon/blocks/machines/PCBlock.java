package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * A PC of one colour that opens the player's Pokemon storage.
 */
public class PCBlock extends Block {
    public final DyeColor color;

    public PCBlock(BlockBehaviour.Properties properties, DyeColor color) {
        super(properties);
        this.color = color;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_pc").
     */
    public static Block getPCBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_pc"));
    }
}
