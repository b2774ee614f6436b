package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;

/**
 * A letter box.
 */
public class LetterBoxBlock extends Block {
    public LetterBoxBlock() {
        super(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion().sound(SoundType.METAL).mapColor(MapColor.METAL));
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_letter_box").
     */
    public static Block getLetterBoxBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_letter_box"));
    }
}
