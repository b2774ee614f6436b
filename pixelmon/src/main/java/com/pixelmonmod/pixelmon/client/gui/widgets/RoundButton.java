package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import net.minecraft.client.gui.GuiGraphics;

/**
 * A button with a label that keeps no position: the screen passes where it stands each time it is
 * drawn or asked about a click, so both must be given the same place.
 */
public class RoundButton {
    private final String text;
    private final int width;
    private final int height;

    /**
     * The x and y given here are not kept; drawButton and isMouseOver take the position.
     */
    public RoundButton(int x, int y, String text, int width, int height) {
        this.text = text;
        this.width = width;
        this.height = height;
    }

    public boolean isMouseOver(int x, int y, double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + this.width && mouseY >= y && mouseY < y + this.height;
    }

    /**
     * Draws the button at the position, lighter while the mouse is over it, its label centred.
     */
    public void drawButton(GuiGraphics graphics, int x, int y, int mouseX, int mouseY, float z) {
        graphics.fill(x, y, x + this.width, y + this.height, this.isMouseOver(x, y, mouseX, mouseY) ? 0xFF6A9BD8 : 0xFF3C5A80);
        ScreenHelper.drawCenteredString(graphics, this.text, x + this.width / 2.0F, y + (this.height - 8) / 2.0F, 0xFFFFFF);
    }
}
