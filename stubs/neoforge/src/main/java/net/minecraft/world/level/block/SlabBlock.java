// Stand-in for Minecraft's SlabBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Declares no TYPE or WATERLOGGED property, unlike Minecraft's.
 */
public class SlabBlock extends Block {
    public SlabBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
