/*
 * Client chunk cache whose getChunk returns, for each x and z, an empty LevelChunk that is created
 * on first request and reused after that. These chunks live in its own map, and its light engine
 * is replaced by the full-bright CustomLevelLightEngine.
 */
package com.pixelmonmod.pixelmon.api.dummy;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import net.minecraft.client.multiplayer.ClientChunkCache;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.lighting.LevelLightEngine;

import org.jetbrains.annotations.Nullable;

public class BetterClientChunkCache
extends ClientChunkCache {
	private final ClientLevel level;
	private final Long2ObjectOpenHashMap<LevelChunk> visibleChunkMap;

	public BetterClientChunkCache(ClientLevel level, int viewDistance) {
		super(level, viewDistance);
        visibleChunkMap = new Long2ObjectOpenHashMap();
		this.level = level;
		// Overwrites the engine set by the parent constructor, so lighting queries through this
		// cache see full light.
		this.lightEngine = new CustomLevelLightEngine(this, true, true);
	}

	/**
	 * Returns a chunk, creating and caching an empty one if none exists yet
	 */
	@Nullable
	@Override
	public synchronized LevelChunk getChunk(int x, int z, ChunkStatus chunkStatus, boolean requireChunk) {
		// chunkStatus and requireChunk are ignored, and the map gains an entry for every new
		// position and is never pruned. Being synchronized keeps two callers from creating
		// separate chunks for one position.
		long chunkPos = new ChunkPos(x, z).toLong();
		LevelChunk chunk = visibleChunkMap.get(chunkPos);

		if (chunk == null) {
			chunk = new LevelChunk(level, new ChunkPos(x, z));
			visibleChunkMap.put(chunkPos, chunk);
		}

		return chunk;
	}

	@Override
    public LevelLightEngine getLightEngine() {
        return super.getLightEngine();
	}
}
