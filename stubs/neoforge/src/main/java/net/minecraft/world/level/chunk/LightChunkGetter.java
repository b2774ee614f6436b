// Stand-in for Minecraft's LightChunkGetter: what a light engine reads the world's blocks from.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.BlockGetter;

public interface LightChunkGetter {
    BlockGetter getLevel();
}
