// Stand-in for Minecraft's GrowingPlantHeadBlock: the tip of a growing plant. On a random tick it grows by
// the chance into the next free space (air, or water for kelp); the tip it leaves becomes a body block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class GrowingPlantHeadBlock extends GrowingPlantBlock {
    private final double growPerTickProbability;

    protected GrowingPlantHeadBlock(BlockBehaviour.Properties properties, Direction growthDirection, boolean scheduleFluidTicks, double growPerTickProbability) {
        super(properties, growthDirection, scheduleFluidTicks);
        this.growPerTickProbability = growPerTickProbability;
    }

    protected abstract Block getBodyBlock();

    @Override
    protected GrowingPlantHeadBlock getHeadBlock() {
        return this;
    }

    protected boolean canGrowInto(BlockState state) {
        return state.isAir();
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos next = pos.relative(growthDirection);
        if (random.nextDouble() < growPerTickProbability && canGrowInto(level.getBlockState(next))) {
            level.setBlock(next, getHeadBlock().defaultBlockState(), 3);
            level.setBlock(pos, getBodyBlock().defaultBlockState(), 3);
        }
    }
}
