// Stand-in for Minecraft's FluidState: the fluid in a block space.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState(null, false);

    private final Fluid type;
    private final boolean source;

    FluidState(Fluid type, boolean source) {
        this.type = type;
        this.source = source;
    }

    public boolean isEmpty() {
        return this == EMPTY;
    }

    /** The fluid kind; Fluids.EMPTY for the empty fluid. */
    public Fluid getType() {
        return this.type == null ? Fluids.EMPTY : this.type;
    }

    public boolean isSource() {
        return this.source;
    }

    /** The block the fluid leaves behind: air for the empty fluid. */
    public BlockState createLegacyBlock() {
        return Blocks.AIR.defaultBlockState();
    }
}
