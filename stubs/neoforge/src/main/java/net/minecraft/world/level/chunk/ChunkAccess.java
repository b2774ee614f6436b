// Stand-in for Minecraft's ChunkAccess: a chunk of a level, its position and the structures that
// reach into it.
package net.minecraft.world.level.chunk;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;

public abstract class ChunkAccess {
    protected final ChunkPos chunkPos;
    private final Map<Structure, LongSet> structureReferences = new HashMap<>();

    protected ChunkAccess(ChunkPos chunkPos) {
        this.chunkPos = chunkPos;
    }

    public ChunkPos getPos() {
        return chunkPos;
    }

    /** The structures that reach into the chunk, with the chunks they start in (the stand-in generates none). */
    public Map<Structure, LongSet> getAllReferences() {
        return structureReferences;
    }
}
