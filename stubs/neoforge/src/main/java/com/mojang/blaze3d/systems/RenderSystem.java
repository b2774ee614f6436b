// Stand-in for Blaze3D's RenderSystem: keeps the scissor box and blend factors the code sets
// (nothing is drawn).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

public final class RenderSystem {
    private static int[] scissor;
    private static GlStateManager.SourceFactor blendSource = GlStateManager.SourceFactor.SRC_ALPHA;
    private static GlStateManager.DestFactor blendDest = GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA;

    private RenderSystem() {}

    public static void enableScissor(int x, int y, int width, int height) {
        scissor = new int[]{x, y, width, height};
    }

    public static void disableScissor() {
        scissor = null;
    }

    /** The active scissor box in framebuffer pixels (x, y from the bottom, width, height), or null. */
    public static int[] scissor() {
        return scissor == null ? null : scissor.clone();
    }

    public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest) {
        blendSource = source;
        blendDest = dest;
    }

    public static GlStateManager.SourceFactor blendSource() {
        return blendSource;
    }

    public static GlStateManager.DestFactor blendDest() {
        return blendDest;
    }
}
