/*
 * Light engine that reports maximum light everywhere. Every light layer gets one shared listener
 * that returns 15 for any position, holds no data layers and never has work queued. Raw brightness
 * is also 15, and every section counts as lit.
 */
package com.pixelmonmod.pixelmon.api.dummy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.chunk.DataLayer;
import net.minecraft.world.level.chunk.LightChunkGetter;
import net.minecraft.world.level.lighting.LayerLightEventListener;
import net.minecraft.world.level.lighting.LevelLightEngine;

import org.jetbrains.annotations.Nullable;

public class CustomLevelLightEngine extends LevelLightEngine {

    /**
     * 15 is the highest light level, used by both the listener and raw brightness.
     */
    private static final int FULL_LIGHT_LEVEL = 15;
    /**
     * One stateless listener serves both block and sky light. Its update hooks do nothing, so
     * block changes never change the reported light.
     */
    private static final LayerLightEventListener FULL_BRIGHT_LISTENER = new LayerLightEventListener() {
        @Nullable
        @Override
        public DataLayer getDataLayerData(SectionPos sectionPos) {
            // No stored light data exists, so callers that read data layers directly get null
            // instead of an array.
            return null;
        }

        @Override
        public int getLightValue(BlockPos levelPos) {
            return FULL_LIGHT_LEVEL;
        }

        @Override
        public void checkBlock(BlockPos pos) {}

        @Override
        public boolean hasLightWork() {
            // Reporting no work and zero updates keeps any light update loop from doing anything
            // for these chunks.
            return false;
        }

        @Override
        public int runLightUpdates() {
            return 0;
        }

        @Override
        public void updateSectionStatus(SectionPos pos, boolean isQueueEmpty) {}

        @Override
        public void setLightEnabled(ChunkPos chunkPos, boolean lightEnabled) {}

        @Override
        public void propagateLightSources(ChunkPos chunkPos) {}
    };

    public CustomLevelLightEngine(LightChunkGetter lightChunkGetter, boolean blockLight, boolean skyLight) {
        super(lightChunkGetter, blockLight, skyLight);
    }

    @Override
    public LayerLightEventListener getLayerListener(LightLayer type) {
        return FULL_BRIGHT_LISTENER;
    }

    @Override
    public boolean lightOnInSection(SectionPos sectionPos) {
        return true;
    }


    @Override
    public int getRawBrightness(BlockPos blockPos, int amount) {
        // amount is ignored, so nothing is subtracted and every position reads 15.
        return FULL_LIGHT_LEVEL;
    }
}
