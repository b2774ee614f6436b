package com.pixelmonmod.pixelmon.blocks.multi;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * A couch of one colour.
 */
public class CouchBlock extends Block {
    public final DyeColor color;

    public CouchBlock(BlockBehaviour.Properties properties, DyeColor color) {
        super(properties);
        this.color = color;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_couch").
     */
    public static Block getCouchBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_couch"));
    }
}
