/*
 * Holds one entity renderer per model format, both created when this class first loads and shared
 * by every caller that reads these fields.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.entity.AssimpEntityRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.EntityRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.SMDEntityRenderer;

/**
 * The entity renderers the mod registers, one per model format.
 */
public class PixelmonRenderingTypes {
    public static final EntityRenderer ASSIMP = new AssimpEntityRenderer();
    public static final EntityRenderer SMD = new SMDEntityRenderer();
}
