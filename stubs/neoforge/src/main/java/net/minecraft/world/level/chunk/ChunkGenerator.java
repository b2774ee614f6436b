// Stand-in for Minecraft's ChunkGenerator: what fills a dimension's chunks. Each kind is known by the codec it is registered with.
package net.minecraft.world.level.chunk;

import com.mojang.serialization.MapCodec;

public abstract class ChunkGenerator {
    protected abstract MapCodec<? extends ChunkGenerator> codec();
}
