// Stand-in for Minecraft's Fluid: a kind of fluid (empty, water, ...).
package net.minecraft.world.level.material;

public class Fluid {
    private final FluidState source;

    protected Fluid() {
        this.source = new FluidState(this, true);
    }

    /** The still, full state of this fluid. */
    public FluidState defaultFluidState() {
        return this.source;
    }

    /** Ticks between two steps of the fluid's flow: lava 30, water 5. */
    public int getTickDelay(net.minecraft.world.level.LevelReader level) {
        return this == Fluids.LAVA ? 30 : 5;
    }
}
