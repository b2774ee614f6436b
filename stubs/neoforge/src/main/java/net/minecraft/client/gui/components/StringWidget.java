// Stand-in for Minecraft's net.minecraft.client.gui.components.StringWidget (a label: a widget that
// draws its message in one colour, sized to the text unless given a size).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
    private final Font font;
    private int color = 0xFFFFFF;

    public StringWidget(Component message, Font font) {
        this(0, 0, font.width(message), font.lineHeight, message, font);
    }

    public StringWidget(int width, int height, Component message, Font font) {
        this(0, 0, width, height, message, font);
    }

    public StringWidget(int x, int y, int width, int height, Component message, Font font) {
        super(x, y, width, height, message);
        this.font = font;
        this.active = false;
    }

    public StringWidget setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return this.color;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws at the left edge, unclipped; Minecraft's StringWidget centres text by default and
        // trims text wider than the widget.
        graphics.drawString(this.font, this.getMessage(), this.getX(), this.getY() + (this.height - this.font.lineHeight) / 2, this.color);
    }
}
