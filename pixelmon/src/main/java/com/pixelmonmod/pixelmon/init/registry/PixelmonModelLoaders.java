package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.AssimpSceneLoader;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.SMDModelLoader;

/**
 * The model loaders, registered in the model loader registry as "assimp" and "smd".
 */
public class PixelmonModelLoaders {
    public static final AssimpSceneLoader ASSIMP = new AssimpSceneLoader();
    public static final SMDModelLoader SMD = new SMDModelLoader();
}
