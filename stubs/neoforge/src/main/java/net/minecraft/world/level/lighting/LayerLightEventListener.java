// Stand-in for Minecraft's LayerLightEventListener: one light layer of a light engine.
package net.minecraft.world.level.lighting;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.DataLayer;

public interface LayerLightEventListener {
    @Nullable
    DataLayer getDataLayerData(SectionPos sectionPos);

    int getLightValue(BlockPos pos);

    void checkBlock(BlockPos pos);

    boolean hasLightWork();

    int runLightUpdates();

    void updateSectionStatus(SectionPos pos, boolean isQueueEmpty);

    void setLightEnabled(ChunkPos chunkPos, boolean lightEnabled);

    void propagateLightSources(ChunkPos chunkPos);

    /** A layer that holds no light: every block is at one level. */
    static LayerLightEventListener constant(int level) {
        // Minecraft's layers read light stored per section, but this one answers every block with
        // the one fixed level, has no section data and never has pending updates.
        return new LayerLightEventListener() {
            @Nullable
            @Override
            public DataLayer getDataLayerData(SectionPos sectionPos) {
                return null;
            }

            @Override
            public int getLightValue(BlockPos pos) {
                return level;
            }

            @Override
            public void checkBlock(BlockPos pos) {
            }

            @Override
            public boolean hasLightWork() {
                return false;
            }

            @Override
            public int runLightUpdates() {
                return 0;
            }

            @Override
            public void updateSectionStatus(SectionPos pos, boolean isQueueEmpty) {
            }

            @Override
            public void setLightEnabled(ChunkPos chunkPos, boolean lightEnabled) {
            }

            @Override
            public void propagateLightSources(ChunkPos chunkPos) {
            }
        };
    }
}
