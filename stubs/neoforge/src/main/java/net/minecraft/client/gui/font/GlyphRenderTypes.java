// Stand-in for Minecraft's GlyphRenderTypes: the three render types a font texture's glyphs are
// drawn with (normal, see-through, polygon offset).
package net.minecraft.client.gui.font;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public record GlyphRenderTypes(RenderType normal, RenderType seeThrough, RenderType polygonOffset) {
    public static GlyphRenderTypes createForIntensityTexture(ResourceLocation texture) {
        return new GlyphRenderTypes(RenderType.text(texture), RenderType.text(texture), RenderType.text(texture));
    }

    public static GlyphRenderTypes createForColorTexture(ResourceLocation texture) {
        return new GlyphRenderTypes(RenderType.text(texture), RenderType.text(texture), RenderType.text(texture));
    }
}
