// Stand-in for Minecraft's LevelChunk: a 16x16 column of a level (the stand-in level keeps its
// blocks itself, so a chunk only names its level and position).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
        this.level = level;
    }

    public Level getLevel() { return level; }

    /** The block entities standing in this chunk. */
    public java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.entity.BlockEntity> getBlockEntities() {
        return level.blockEntitiesIn(getPos());
    }
}
