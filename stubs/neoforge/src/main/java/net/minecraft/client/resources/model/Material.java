// Stand-in for Minecraft's Material: a texture in an atlas, as a model names it.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record Material(ResourceLocation atlasLocation, ResourceLocation texture) {
}
