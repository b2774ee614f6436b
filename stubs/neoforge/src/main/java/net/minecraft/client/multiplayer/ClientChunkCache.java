// Stand-in for Minecraft's ClientChunkCache: the chunks the client has received around the player,
// and the level's light engine. The stand-in's client level keeps its blocks directly, so every
// chunk of it counts as loaded.
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.lighting.LevelLightEngine;

public class ClientChunkCache extends net.minecraft.world.level.chunk.ChunkSource {
    final ClientLevel level;
    protected LevelLightEngine lightEngine = new LevelLightEngine();

    public ClientChunkCache(ClientLevel level, int viewDistance) {
        this.level = level;
    }

    @Nullable
    @Override
    public LevelChunk getChunk(int x, int z, ChunkStatus status, boolean requireChunk) {
        return new LevelChunk(level, new net.minecraft.world.level.ChunkPos(x, z));
    }

    @Override
    public ClientLevel getLevel() {
        return level;
    }

    public LevelLightEngine getLightEngine() {
        return lightEngine;
    }}
