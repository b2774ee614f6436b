/*
 * A deferred blend setup: of captures a source and destination factor and hands them to
 * RenderSystem.blendFunc only when apply runs.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.entity;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

@FunctionalInterface
public interface BlendFunction {
    void apply();

    static BlendFunction of(GlStateManager.SourceFactor srcFactor, GlStateManager.DestFactor dstFactor) {
        return () -> RenderSystem.blendFunc(srcFactor, dstFactor);
    }
}
