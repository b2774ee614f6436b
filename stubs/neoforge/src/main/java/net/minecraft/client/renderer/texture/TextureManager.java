// Stand-in for Minecraft's TextureManager: one texture object per id (no pixels are loaded).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    public AbstractTexture getTexture(ResourceLocation id) {
        return textures.computeIfAbsent(id, ignored -> new AbstractTexture());
    }
}
