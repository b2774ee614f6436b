// Stand-in for Minecraft's TextureManager: one texture object per id (no pixels are loaded).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    private final Map<String, Integer> dynamicCounts = new HashMap<>();

    public void register(ResourceLocation id, AbstractTexture texture) {
        textures.put(id, texture);
    }

    /** Keeps a texture made at run time under a new id minecraft:dynamic/<name>_<n> (n counts from 1). */
    public ResourceLocation register(String name, DynamicTexture texture) {
        int n = dynamicCounts.merge(name, 1, Integer::sum);
        ResourceLocation id = ResourceLocation.withDefaultNamespace(String.format(java.util.Locale.ROOT, "dynamic/%s_%d", name, n));
        register(id, texture);
        return id;
    }

    public AbstractTexture getTexture(ResourceLocation id) {
        return textures.computeIfAbsent(id, ignored -> new AbstractTexture());
    }
}
