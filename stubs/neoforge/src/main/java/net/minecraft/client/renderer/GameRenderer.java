// Stand-in for Minecraft's GameRenderer: the main camera and the vanilla core shaders the code asks for.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import net.minecraft.client.Camera;
import net.minecraft.server.packs.resources.ResourceProvider;

public class GameRenderer {
    private static final ResourceProvider NO_FILES = location -> java.util.Optional.empty();
    private static final ShaderInstance PARTICLE_SHADER = new ShaderInstance(NO_FILES, "particle", DefaultVertexFormat.PARTICLE);
    private final Camera mainCamera = new Camera();

    private net.minecraft.resources.ResourceLocation postEffect;

    public Camera getMainCamera() { return mainCamera; }

    /** Sets the post-processing shader drawn over the world (kept, not drawn here). */
    public void loadEffect(net.minecraft.resources.ResourceLocation effect) { this.postEffect = effect; }

    public void shutdownEffect() { this.postEffect = null; }

    public net.minecraft.resources.ResourceLocation currentEffect() { return postEffect; }

    public static ShaderInstance getParticleShader() { return PARTICLE_SHADER; }

    private final LightTexture lightTexture = new LightTexture();

    public LightTexture lightTexture() { return lightTexture; }

    // The loaded core shaders by name (vanilla ones by bare path, mods' by full id).
    private final java.util.Map<String, ShaderInstance> shaders = new java.util.HashMap<>();

    public ShaderInstance getShader(String name) { return shaders.get(name); }

    public void putShader(ShaderInstance shader) { shaders.put(shader.getName(), shader); }
}
