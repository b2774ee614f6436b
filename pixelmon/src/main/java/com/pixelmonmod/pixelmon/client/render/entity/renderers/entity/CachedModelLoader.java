package com.pixelmonmod.pixelmon.client.render.entity.renderers.entity;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Scene;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.exception.ModelLoadException;

import net.minecraft.resources.ResourceLocation;

/**
 * Loads models of one format and keeps what it has loaded until the cache is cleared (on a
 * resource reload).
 */
public interface CachedModelLoader {

    void clearCache();

    /**
     * The model the model data names, with its texture.
     */
    Scene loadModel(ModelData modelData) throws ModelLoadException;

    Scene loadModel(ResourceLocation model) throws ModelLoadException;
}
