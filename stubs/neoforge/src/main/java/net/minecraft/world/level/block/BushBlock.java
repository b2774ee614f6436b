// Stand-in for Minecraft's BushBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Survives anywhere in this stub, unlike Minecraft's BushBlock, which needs ground such as dirt or
 * farmland below.
 */
public class BushBlock extends Block {
    public BushBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
