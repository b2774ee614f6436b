// Stand-in for Minecraft's ChunkSource: hands out a level's chunks by chunk coordinates.
package net.minecraft.world.level.chunk;

import javax.annotation.Nullable;

import net.minecraft.world.level.chunk.status.ChunkStatus;

public abstract class ChunkSource {
    @Nullable
    public abstract LevelChunk getChunk(int x, int z, ChunkStatus status, boolean requireChunk);

    /** The chunk if loaded (or, with load, after loading it). */
    @Nullable
    public LevelChunk getChunk(int x, int z, boolean load) {
        return getChunk(x, z, ChunkStatus.FULL, load);
    }
}
