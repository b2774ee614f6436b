// Stand-in for Minecraft 1.7.10's TextureManager: nothing is uploaded; the last bound texture is kept.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private ResourceLocation bound;

    public void func_110577_a(ResourceLocation location) {
        this.bound = location;
    }

}
