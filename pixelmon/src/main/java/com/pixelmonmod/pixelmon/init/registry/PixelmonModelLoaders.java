/*
 * Holds one shared loader instance per model format, each created when this class first loads and
 * reused by every caller of these fields.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.AssimpSceneLoader;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.CachedModelLoader;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.SMDModelLoader;

/**
 * The model loaders the mod registers, one per model format.
 */
public class PixelmonModelLoaders {
    public static final CachedModelLoader ASSIMP = new AssimpSceneLoader();
    public static final CachedModelLoader SMD = new SMDModelLoader();
}
