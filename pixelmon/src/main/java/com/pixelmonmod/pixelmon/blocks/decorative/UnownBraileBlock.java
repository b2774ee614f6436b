package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * A tile with an Unown letter or braille.
 */
public class UnownBraileBlock extends Block {
    public UnownBraileBlock() {
        super(BlockBehaviour.Properties.of().strength(1.5F, 6.0F).sound(SoundType.STONE).mapColor(MapColor.STONE));
    }

    /**
     * The registered Unown block of the given lowercase letter ("pixelmon:unown_block_<letter>").
     */
    public static Block getUnownBlock(char letter) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon("unown_block_" + letter));
    }

    /**
     * The registered Braille block of the given lowercase letter ("pixelmon:braille_block_<letter>").
     */
    public static Block getBrailleBlock(char letter) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon("braille_block_" + letter));
    }
}
