// Stand-in for Minecraft's GrowingPlantBlock: a plant that grows in one direction, a head block at its tip
// and body blocks behind it (kelp, vines).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class GrowingPlantBlock extends Block {
    protected final Direction growthDirection;
    protected final boolean scheduleFluidTicks;

    protected GrowingPlantBlock(BlockBehaviour.Properties properties, Direction growthDirection, boolean scheduleFluidTicks) {
        super(properties);
        this.growthDirection = growthDirection;
        this.scheduleFluidTicks = scheduleFluidTicks;
    }

    protected abstract GrowingPlantHeadBlock getHeadBlock();
}
