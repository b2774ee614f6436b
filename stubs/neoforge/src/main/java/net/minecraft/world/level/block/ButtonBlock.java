// Stand-in for Minecraft's ButtonBlock: stays pressed for a number of ticks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * Extends Block, where Minecraft's extends FaceAttachedHorizontalDirectionalBlock.
 */
public class ButtonBlock extends Block {
    private final BlockSetType type;
    private final int ticksToStayPressed;

    public ButtonBlock(BlockSetType type, int ticksToStayPressed, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
        this.ticksToStayPressed = ticksToStayPressed;
    }

    public BlockSetType getType() {
        return type;
    }

    public int getTicksToStayPressed() {
        return ticksToStayPressed;
    }
}
