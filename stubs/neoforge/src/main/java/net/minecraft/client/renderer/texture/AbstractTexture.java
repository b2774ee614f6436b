// Stand-in for Minecraft's AbstractTexture: a loaded texture's sampling settings.
package net.minecraft.client.renderer.texture;

public class AbstractTexture {
    protected boolean blur;
    protected boolean mipmap;

    private static AbstractTexture bound;

    /** Makes this the texture later texture calls act on. */
    public void bind() {
        bound = this;
    }

    public static AbstractTexture bound() {
        return bound;
    }

    public void setFilter(boolean blur, boolean mipmap) {
        this.blur = blur;
        this.mipmap = mipmap;
    }
}
