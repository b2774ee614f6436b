package com.pixelmonmod.pixelmon.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * The picture of a keyboard key, drawn next to a control's description.
 */
public class KeyImage {
    private final int keyCode;
    private final ResourceLocation texture;

    public KeyImage(int keyCode, ResourceLocation texture) {
        this.keyCode = keyCode;
        this.texture = texture;
    }

    public void render(GuiGraphics graphics, int width, int height, int x, int y, float alpha) {
        ScreenHelper.drawImage(graphics, this.texture, x, y, width, height, alpha);
    }
}
