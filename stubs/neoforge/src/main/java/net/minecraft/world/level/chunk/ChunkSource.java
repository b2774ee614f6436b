// Stand-in for Minecraft's ChunkSource: where a level's chunks come from. The stand-in level keeps
// every block itself, so every chunk of it is there.
package net.minecraft.world.level.chunk;

import javax.annotation.Nullable;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public abstract class ChunkSource implements LightChunkGetter {
    @Override
    public abstract Level getLevel();

    @Nullable
    public LevelChunk getChunk(int x, int z, boolean load) {
        return new LevelChunk(getLevel(), new ChunkPos(x, z));
    }
}
