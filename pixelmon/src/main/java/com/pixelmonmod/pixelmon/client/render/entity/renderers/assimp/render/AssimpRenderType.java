/*
 * Wraps one RenderContext and Scene as a Minecraft RenderType. Its setup and clear callbacks apply
 * and then undo the context's shader, textures, blending and polygon mode around each batch drawn
 * with it. The vertex format carries bone data next to position, color, texture, light and normal,
 * and primitives are triangles. The context and scene are kept so callers can read them back.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Scene;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderContext;
import com.pixelmonmod.pixelmon.init.registry.PixelmonVertexFormats;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * The render state of one draw of a scene: the context's shader (with its shader parameters), its
 * textures, its blend function, and wireframe or point mode.
 */
public class AssimpRenderType extends RenderType {
    private final RenderContext context;
    private final Scene scene;

    public AssimpRenderType(RenderContext context, Scene scene) {
        // 256 is the starting buffer size; the booleans mark the type as affected by the
        // block-breaking overlay and not sorted on upload. The setup and clear lambdas close over
        // this context, so each instance carries its own state.
        super("pixelmon_assimp", PixelmonVertexFormats.POSITION_COLOR_TEXTURE_LIGHT_NORMAL_BONE_DATA, VertexFormat.Mode.TRIANGLES,
                256, true, false, () -> setup(context), () -> clear(context));
        this.context = context;
        this.scene = scene;
    }

    public RenderContext context() {
        return context;
    }

    public Scene scene() {
        return scene;
    }

    /**
     * The shader is set first so that shaderParameters apply to it. They are applied only when the
     * supplier actually yields a shader.
     */
    private static void setup(RenderContext context) {
        if (context.shader() != null) {
            RenderSystem.setShader(context.shader());
            if (context.shaderParameters() != null && context.shader().get() != null) {
                context.shaderParameters().apply(context.shader().get());
            }
        }
        ResourceLocation[] textures = context.textures();
        // Texture slot i takes textures[i]; null entries leave whatever that slot already held.
        for (int i = 0; i < textures.length; i++) {
            if (textures[i] != null) {
                RenderSystem.setShaderTexture(i, textures[i]);
            }
        }
        // This runs after the loop, so an override texture wins over textures[0].
        if (context.overrideTexture() != null) {
            RenderSystem.setShaderTexture(0, context.overrideTexture());
        }
        // Blending is always on; without a custom function the default blend function is used.
        RenderSystem.enableBlend();
        if (context.blendFunction() != null) {
            context.blendFunction().apply();
        } else {
            RenderSystem.defaultBlendFunc();
        }
        // Wireframe takes precedence when both flags are set.
        if (context.wireFrame()) {
            RenderSystem.polygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_LINE);
        } else if (context.vertexMode()) {
            RenderSystem.polygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_POINT);
        }
    }

    private static void clear(RenderContext context) {
        // Fill mode is restored only when setup changed it. Blending is then reset and turned off,
        // while the shader and textures are left as set.
        if (context.wireFrame() || context.vertexMode()) {
            RenderSystem.polygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_FILL);
        }
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
    }
}
