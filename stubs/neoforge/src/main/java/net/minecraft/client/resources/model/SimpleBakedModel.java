// Stand-in for Minecraft's SimpleBakedModel: a baked model of given quads, light, particle sprite, transforms and
// overrides.
package net.minecraft.client.resources.model;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Serves the quads it was built with, a null side giving the sideless ones, plus fixed lighting
 * flags, sprite, transforms and overrides.
 */
public class SimpleBakedModel implements BakedModel {
    private final List<BakedQuad> unculledFaces;
    private final Map<Direction, List<BakedQuad>> culledFaces;
    private final boolean hasAmbientOcclusion;
    private final boolean usesBlockLight;
    private final boolean isGui3d;
    private final TextureAtlasSprite particleIcon;
    private final ItemTransforms transforms;
    private final ItemOverrides overrides;

    public SimpleBakedModel(List<BakedQuad> unculledFaces, Map<Direction, List<BakedQuad>> culledFaces, boolean hasAmbientOcclusion,
            boolean usesBlockLight, boolean isGui3d, TextureAtlasSprite particleIcon, ItemTransforms transforms, ItemOverrides overrides) {
        this.unculledFaces = unculledFaces;
        this.culledFaces = culledFaces;
        this.hasAmbientOcclusion = hasAmbientOcclusion;
        this.usesBlockLight = usesBlockLight;
        this.isGui3d = isGui3d;
        this.particleIcon = particleIcon;
        this.transforms = transforms;
        this.overrides = overrides;
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand) {
        // A side missing from the map gives an empty list here; Minecraft's plain map lookup gives
        // null.
        return side == null ? this.unculledFaces : this.culledFaces.getOrDefault(side, List.of());
    }

    @Override public boolean useAmbientOcclusion() { return this.hasAmbientOcclusion; }
    @Override public boolean isGui3d() { return this.isGui3d; }
    @Override public boolean usesBlockLight() { return this.usesBlockLight; }
    @Override public boolean isCustomRenderer() { return false; }
    @Override public TextureAtlasSprite getParticleIcon() { return this.particleIcon; }
    @Override public ItemTransforms getTransforms() { return this.transforms; }
    @Override public ItemOverrides getOverrides() { return this.overrides; }
}
