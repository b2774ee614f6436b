// Stand-in for Minecraft's ShaderInstance: a named core shader and its vertex format. The program
// (shaders/core/<name>.json) is looked up through the provider; nothing is compiled (no GL).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance implements AutoCloseable {
    private final String name;
    private final VertexFormat vertexFormat;

    public ShaderInstance(ResourceProvider provider, String name, VertexFormat vertexFormat) {
        this.name = name;
        this.vertexFormat = vertexFormat;
    }

    public ShaderInstance(ResourceProvider provider, ResourceLocation location, VertexFormat vertexFormat) {
        this(provider, location.toString(), vertexFormat);
    }

    private final java.util.Map<String, com.mojang.blaze3d.shaders.AbstractUniform> uniforms = new java.util.HashMap<>();

    /** The named uniform (the stand-in has no program to check names against, so each name gets one). */
    public com.mojang.blaze3d.shaders.AbstractUniform safeGetUniform(String name) {
        return uniforms.computeIfAbsent(name, ignored -> new com.mojang.blaze3d.shaders.AbstractUniform());
    }

    public String getName() { return name; }

    public VertexFormat getVertexFormat() { return vertexFormat; }

    @Override
    public void close() {}
}
