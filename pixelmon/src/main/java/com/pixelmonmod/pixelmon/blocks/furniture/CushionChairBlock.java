package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * A cushioned chair of one colour.
 */
public class CushionChairBlock extends Block {
    public final DyeColor color;

    public CushionChairBlock(BlockBehaviour.Properties properties, DyeColor color) {
        super(properties);
        this.color = color;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_cushion_chair").
     */
    public static Block getCushionChairBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_cushion_chair"));
    }
}
