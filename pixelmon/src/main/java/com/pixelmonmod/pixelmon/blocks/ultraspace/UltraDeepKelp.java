package com.pixelmonmod.pixelmon.blocks.ultraspace;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.KelpBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The tip of the kelp of the Ultra Deep Sea; as it grows it leaves ultra deep kelp plant blocks
 * behind.
 */
public class UltraDeepKelp extends KelpBlock {
    public UltraDeepKelp(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected Block getBodyBlock() {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon("ultra_deep_kelp_plant"));
    }
}
