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

    private static boolean blend;
    private static boolean depthTest;
    private static boolean depthMask = true;
    private static int activeTexture = 33984;
    private static java.util.function.Supplier<net.minecraft.client.renderer.ShaderInstance> shader = () -> null;
    private static final net.minecraft.resources.ResourceLocation[] shaderTextures = new net.minecraft.resources.ResourceLocation[12];

    /**
     * An int with no matching factor throws IllegalArgumentException here; the host passes the raw
     * value to OpenGL unchecked.
     */
    public static void blendFunc(int source, int dest) {
        blendFunc(GlStateManager.SourceFactor.byValue(source), GlStateManager.DestFactor.byValue(dest));
    }

    /** The stand-in keeps only the colour factors; the alpha factors are dropped. */
    public static void blendFuncSeparate(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest,
                                         GlStateManager.SourceFactor sourceAlpha, GlStateManager.DestFactor destAlpha) {
        blendFunc(source, dest);
    }

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static boolean isBlendEnabled() { return blend; }

    public static void enableDepthTest() { depthTest = true; }

    public static void disableDepthTest() { depthTest = false; }

    public static void depthMask(boolean mask) { depthMask = mask; }

    public static void activeTexture(int texture) { activeTexture = texture; }

    public static void setShader(java.util.function.Supplier<net.minecraft.client.renderer.ShaderInstance> supplier) { shader = supplier; }

    public static net.minecraft.client.renderer.ShaderInstance getShader() { return shader.get(); }

    /**
     * A unit outside 0 to 11 throws ArrayIndexOutOfBoundsException here, while the host ignores
     * it; the host also stores the bound texture id, not the location.
     */
    public static void setShaderTexture(int unit, net.minecraft.resources.ResourceLocation texture) { shaderTextures[unit] = texture; }

    public static net.minecraft.resources.ResourceLocation getShaderTexture(int unit) { return shaderTextures[unit]; }

    private static final java.util.concurrent.ConcurrentLinkedQueue<Runnable> recordedCalls = new java.util.concurrent.ConcurrentLinkedQueue<>();

    /** Queues a call for the render thread; the stand-in client runs them with replayQueue. */
    public static void recordRenderCall(Runnable call) { recordedCalls.add(call); }

    public static void replayQueue() {
        Runnable call;
        while ((call = recordedCalls.poll()) != null) call.run();
    }

    private static int polygonMode = 6914;

    /** The stand-in keeps one fill mode for both faces (GL_FILL, GL_LINE or GL_POINT). */
    public static void polygonMode(int face, int mode) { polygonMode = mode; }

    public static int polygonMode() { return polygonMode; }

    public static void defaultBlendFunc() {
        blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
    }
}
