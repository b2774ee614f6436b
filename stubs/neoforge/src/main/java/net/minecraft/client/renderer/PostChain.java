// Stand-in for Minecraft's PostChain: a post-processing shader chain read from its JSON resource;
// a missing resource fails as in the game. Processing draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.FileNotFoundException;
import java.io.IOException;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class PostChain implements AutoCloseable {
    private final ResourceLocation location;

    public PostChain(TextureManager textures, ResourceManager resources, RenderTarget target, ResourceLocation location) throws IOException {
        if (resources.getResource(location).isEmpty()) throw new FileNotFoundException(location.toString());
        this.location = location;
    }

    public String getName() { return location.toString(); }

    public void resize(int width, int height) {}

    public void setUniform(String name, float value) {}

    public void process(float partialTick) {}

    @Override public void close() {}
}
