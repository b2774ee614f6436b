// Stand-in for Minecraft's LevelTickAccess: the ticks a level has scheduled for blocks or fluids.
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public interface LevelTickAccess<T> {
    boolean hasScheduledTick(BlockPos pos, T type);
}
