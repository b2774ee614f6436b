package com.pixelmonmod.pixelmon.client.gui.widgets.text;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/**
 * An edit box with a placeholder shown while it is empty and a border colour that marks it (for
 * example red after a bad entry); typing resets the mark.
 */
public class EnhancedTextFieldWidget extends EditBox {

    public static final int DEFAULT_HIGHLIGHT_COLOR = 0xFFA0A0A0;

    private int highlightColor = DEFAULT_HIGHLIGHT_COLOR;

    public EnhancedTextFieldWidget(Font font, int x, int y, int width, int height, Component message) {
        super(font, x, y, width, height, message);
    }

    public void setPlaceholder(Component placeholder) {
        setHint(placeholder);
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        boolean typed = super.charTyped(codePoint, modifiers);
        if (typed) highlightColor = DEFAULT_HIGHLIGHT_COLOR;
        return typed;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.renderOutline(getX() - 1, getY() - 1, getWidth() + 2, getHeight() + 2, highlightColor);
        super.renderWidget(graphics, mouseX, mouseY, partialTick);
    }
}
