package com.pixelmonmod.pixelmon.client.render.entity.renderers.entity;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Scene;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.exception.ModelLoadException;

import net.minecraft.resources.ResourceLocation;

/**
 * Loads model files into scenes and keeps each loaded scene until the cache is cleared.
 */
public interface CachedModelLoader {
    void clearCache();

    /**
     * A Pokémon's model with its texture and animations.
     */
    Scene loadModel(ModelData modelData) throws ModelLoadException;

    /**
     * A plain model file.
     */
    Scene loadModel(ResourceLocation model) throws ModelLoadException;
}
