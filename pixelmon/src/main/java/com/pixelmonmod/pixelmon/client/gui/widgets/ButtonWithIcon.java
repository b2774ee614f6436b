/*
 * Draws a normal button, then a square icon inset 2 pixels from its top-left corner.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * A button with a small square icon at its left, before the label.
 */
public class ButtonWithIcon extends Button {

    private final ResourceLocation icon;

    public ButtonWithIcon(ResourceLocation icon, int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        this.icon = icon;
    }

    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.renderWidget(graphics, mouseX, mouseY, partialTick);
        // The icon side is the button height less 2 pixels on each side, e.g. 16 for a 20-high
        // button.
        int size = height - 4;
        // The texture size is given as size by size, so its whole area is drawn.
        graphics.blit(icon, getX() + 2, getY() + 2, size, size, 0, 0, size, size, size, size);
    }
}
