package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.entity.AssimpEntityRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.SMDEntityRenderer;

/**
 * The model renderers, registered in the entity renderer registry as "assimp" and "smd".
 */
public class PixelmonRenderingTypes {
    public static final AssimpEntityRenderer ASSIMP = new AssimpEntityRenderer();
    public static final SMDEntityRenderer SMD = new SMDEntityRenderer();
}
