package com.pixelmonmod.pixelmon.client.models.items;

import net.minecraft.client.resources.model.BakedModel;

/**
 * A baked model that answers as the model it wraps; the item models below replace how some of
 * those answers are drawn.
 */
public abstract class DelegateBakedModel implements BakedModel {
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
}
