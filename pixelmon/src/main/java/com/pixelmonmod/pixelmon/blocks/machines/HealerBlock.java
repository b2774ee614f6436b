package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;

/**
 * Heals the party of a player who uses it.
 */
public class HealerBlock extends Block {
    public HealerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_healer").
     */
    public static Block getHealerBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_healer"));
    }
}
