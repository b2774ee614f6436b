// Stand-in for Minecraft's TooltipRenderUtil (with NeoForge's colour overload): the tooltip box is
// drawn as filled rectangles (the stand-in graphics draws nothing).
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.GuiGraphics;

public class TooltipRenderUtil {
    public static void renderTooltipBackground(GuiGraphics graphics, int x, int y, int width, int height, int z) {
        renderTooltipBackground(graphics, x, y, width, height, z, 0xF0100010, 0xF0100010, 0x505000FF, 0x5028007F);
    }

    public static void renderTooltipBackground(GuiGraphics graphics, int x, int y, int width, int height, int z, int backgroundTop, int backgroundBottom, int borderTop, int borderBottom) {
        int left = x - 3;
        int top = y - 3;
        int w = width + 6;
        int h = height + 6;
        graphics.fill(left, top - 1, left + w, top, z, backgroundTop);
        graphics.fill(left, top + h, left + w, top + h + 1, z, backgroundBottom);
        // Flat fills in this stub; the game blends the middle and side strips from the top to the
        // bottom background colour, and the side borders between the two border colours.
        graphics.fill(left, top, left + w, top + h, z, backgroundTop);
        graphics.fill(left - 1, top, left, top + h, z, backgroundTop);
        graphics.fill(left + w, top, left + w + 1, top + h, z, backgroundTop);
        graphics.fill(left, top + 1, left + 1, top + h - 1, z, borderTop);
        graphics.fill(left + w - 1, top + 1, left + w, top + h - 1, z, borderTop);
        graphics.fill(left, top, left + w, top + 1, z, borderTop);
        graphics.fill(left, top + h - 1, left + w, top + h, z, borderBottom);
    }
}
