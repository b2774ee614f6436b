/*
 * Forwards each BakedModel query defined here to the wrapped model unchanged. A subclass then
 * overrides only the answers it alters, as GuiOnlyBakedItemModel does with isGui3d.
 */
package com.pixelmonmod.pixelmon.client.models.items;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A baked model that answers as the model it wraps; the item models below replace how some of
 * those answers are drawn.
 */
public abstract class DelegateBakedModel implements BakedModel {
    /**
     * The wrapped model, set once and reachable from subclasses, so every forwarded call reaches
     * the same model.
     */
    protected final BakedModel original;

    protected DelegateBakedModel(BakedModel original) {
        this.original = original;
    }

    @Override
    public boolean useAmbientOcclusion() {
        return this.original.useAmbientOcclusion();
    }

    @Override
    public boolean isGui3d() {
        return this.original.isGui3d();
    }

    @Override
    public boolean usesBlockLight() {
        return this.original.usesBlockLight();
    }

    @Override
    public boolean isCustomRenderer() {
        return this.original.isCustomRenderer();
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand) {
        // Quads come straight from the wrapped model with the same state, side and random source,
        // so the geometry drawn is identical.
        return this.original.getQuads(state, side, rand);
    }

    @Override
    public TextureAtlasSprite getParticleIcon() {
        return this.original.getParticleIcon();
    }
}
