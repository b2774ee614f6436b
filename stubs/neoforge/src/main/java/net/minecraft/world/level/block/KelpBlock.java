// Stand-in for Minecraft's KelpBlock: the tip of a kelp plant; it grows upwards through water.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class KelpBlock extends GrowingPlantHeadBlock {
    public KelpBlock(BlockBehaviour.Properties properties) {
        super(properties, Direction.UP, true, 0.14);
    }

    @Override
    protected Block getBodyBlock() {
        return Blocks.KELP_PLANT;
    }

    @Override
    protected boolean canGrowInto(BlockState state) {
        return state.is(Blocks.WATER);
    }
}
