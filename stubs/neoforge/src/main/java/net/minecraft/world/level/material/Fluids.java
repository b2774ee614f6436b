// Stand-in for Minecraft's Fluids: the fluid kinds.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid();
    public static final FlowingFluid WATER = new FlowingFluid();
    public static final FlowingFluid LAVA = new FlowingFluid();
}
