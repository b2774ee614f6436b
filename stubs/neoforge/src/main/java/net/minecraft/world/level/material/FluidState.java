// Stand-in for Minecraft's FluidState: the fluid in a block space (only the empty fluid here).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState();

    private FluidState() {
    }

    public boolean isEmpty() {
        return this == EMPTY;
    }

    /** The block the fluid leaves behind: air for the empty fluid. */
    public BlockState createLegacyBlock() {
        return Blocks.AIR.defaultBlockState();
    }
}
