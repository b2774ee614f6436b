// Stand-in for Minecraft's LevelLightEngine: recomputes light around changed blocks. The stand-in
// keeps no light map (blocks report their own light emission, the sky is open everywhere), so
// there is nothing to recompute.
package net.minecraft.world.level.lighting;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.chunk.LightChunkGetter;

public class LevelLightEngine {
    private static final LayerLightEventListener FULL_SKY = LayerLightEventListener.constant(15);
    private static final LayerLightEventListener NO_LIGHT = LayerLightEventListener.constant(0);

    @Nullable
    protected final LightChunkGetter chunkGetter;
    private final boolean blockLight;
    private final boolean skyLight;

    public LevelLightEngine() {
        this(null, true, true);
    }

    public LevelLightEngine(@Nullable LightChunkGetter chunkGetter, boolean blockLight, boolean skyLight) {
        this.chunkGetter = chunkGetter;
        this.blockLight = blockLight;
        this.skyLight = skyLight;
    }

    public void checkBlock(BlockPos pos) {
    }

    public LayerLightEventListener getLayerListener(LightLayer type) {
        return type == LightLayer.SKY && this.skyLight ? FULL_SKY : NO_LIGHT;
    }

    public boolean lightOnInSection(SectionPos sectionPos) {
        return true;
    }

    /** The light at the block: the sky light less the amount, or the block light if brighter. */
    public int getRawBrightness(BlockPos pos, int amount) {
        int sky = getLayerListener(LightLayer.SKY).getLightValue(pos) - amount;
        int block = this.blockLight ? getLayerListener(LightLayer.BLOCK).getLightValue(pos) : 0;
        return Math.max(block, sky);
    }
}
