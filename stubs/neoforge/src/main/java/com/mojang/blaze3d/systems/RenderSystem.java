// Stand-in for Blaze3D's RenderSystem: keeps the scissor box the code sets (nothing is drawn).
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static int[] scissor;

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
}
