// Stand-in for Minecraft's ServerChunkCache: tells watching players which blocks changed. The
// stand-in's clients read the level directly, so the changed positions are only recorded.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;

public class ServerChunkCache {
    private final Set<BlockPos> changedBlocks = new LinkedHashSet<>();

    public void blockChanged(BlockPos pos) {
        changedBlocks.add(pos.immutable());
    }

    public Set<BlockPos> getChangedBlocks() {
        return changedBlocks;
    }
}
