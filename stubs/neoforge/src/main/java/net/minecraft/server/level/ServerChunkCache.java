// Stand-in for Minecraft's ServerChunkCache: tells watching players which blocks changed. The
// stand-in's clients read the level directly, so the changed positions are only recorded.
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
    public ServerLevel getLevel() {
        return level;
    }

    public void blockChanged(BlockPos pos) {
        changedBlocks.add(pos.immutable());
    }

    public Set<BlockPos> getChangedBlocks() {
        return changedBlocks;
    }
}
