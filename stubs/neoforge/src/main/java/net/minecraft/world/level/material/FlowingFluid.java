// Stand-in for Minecraft's FlowingFluid: a fluid with a source and flowing states.
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
    private final FluidState falling = new FluidState(this, true);

    /** The source state; falling marks a source pouring down. */
    public FluidState getSource(boolean falling) {
        return falling ? this.falling : this.defaultFluidState();
    }
}
