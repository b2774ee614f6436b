// Stand-in for Minecraft's BlockAndTintGetter: a block view the renderer also asks for shading
// and light.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
