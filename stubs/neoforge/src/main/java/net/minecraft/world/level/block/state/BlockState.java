// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState (a block in one of its states).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block owner;

    public BlockState(Block owner) {
        this.owner = owner;
    }

    public Block getBlock() {
        return owner;
    }

    public boolean is(Block block) {
        return owner == block;
    }

    @Override
    public String toString() {
        return owner.toString();
    }
}
