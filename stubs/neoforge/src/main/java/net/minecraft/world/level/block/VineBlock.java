// Stand-in for Minecraft's VineBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Declares none of the UP, NORTH, EAST, SOUTH and WEST properties Minecraft's has.
 */
public class VineBlock extends Block {
    public VineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
