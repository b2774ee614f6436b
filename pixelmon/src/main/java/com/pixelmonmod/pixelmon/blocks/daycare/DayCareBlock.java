package com.pixelmonmod.pixelmon.blocks.daycare;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;

/**
 * The day care desk where Pokemon are left to breed.
 */
public class DayCareBlock extends Block {
    public DayCareBlock() {
        super(BlockBehaviour.Properties.of().strength(2.5F).noOcclusion().sound(SoundType.WOOD).mapColor(MapColor.WOOD));
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_day_care").
     */
    public static Block getDayCareBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_day_care"));
    }
}
