// Stand-in for Minecraft's LevelAccessor: a level that can be read and changed.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

public interface LevelAccessor extends LevelReader {
    /** Whether the state could be placed at the position without something standing in it. */
    boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context);

    boolean isClientSide();

    boolean addFreshEntity(net.minecraft.world.entity.Entity entity);

    net.minecraft.world.ticks.LevelTickAccess<net.minecraft.world.level.block.Block> getBlockTicks();

    /** Schedules a tick of the block at the position, delay ticks from now (unless one is pending). */
    void scheduleTick(BlockPos pos, net.minecraft.world.level.block.Block block, int delay);

    void scheduleTick(BlockPos pos, net.minecraft.world.level.material.Fluid fluid, int delay);
}
