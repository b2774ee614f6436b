// Stand-in for Minecraft's LevelLightEngine: recomputes light around changed blocks. The stand-in
// keeps no light map (blocks report their own light emission), so there is nothing to recompute.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;

public class LevelLightEngine {
    public void checkBlock(BlockPos pos) {
    }
}
