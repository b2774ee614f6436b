// Stand-in for Minecraft's ServerChunkCache: tells watching players which blocks changed. The
// stand-in's clients read the level directly, so the changed positions are only recorded. The
// stand-in level keeps all its blocks, so every chunk of it counts as loaded.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;

public class ServerChunkCache extends net.minecraft.world.level.chunk.ChunkSource {
    private final Set<BlockPos> changedBlocks = new LinkedHashSet<>();
    private final ServerLevel level;

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    @Override
    public net.minecraft.world.level.chunk.LevelChunk getChunk(int x, int z, net.minecraft.world.level.chunk.status.ChunkStatus status, boolean requireChunk) {
        return new net.minecraft.world.level.chunk.LevelChunk(level, new net.minecraft.world.level.ChunkPos(x, z));
    }

    public void blockChanged(BlockPos pos) {
        changedBlocks.add(pos.immutable());
    }

    public Set<BlockPos> getChangedBlocks() {
        return changedBlocks;
    }
}
