// Stand-in for Minecraft's RenderType: a named render state (the stand-in draws nothing).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final RenderType GUI = new RenderType("gui");
    private static final RenderType GUI_OVERLAY = new RenderType("gui_overlay");
    private final String name;

    protected RenderType(String name) {
        this.name = name;
    }

    public static RenderType gui() { return GUI; }

    public static RenderType guiOverlay() { return GUI_OVERLAY; }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull:" + texture); }

    public static RenderType text(ResourceLocation font) { return new RenderType("text:" + font); }

    @Override public String toString() { return name; }
}
