package com.pixelmonmod.pixelmon.client.gui.widgets.text;

import java.util.regex.Pattern;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/**
 * An edit box with a placeholder shown while it is empty, a frame drawn in the highlight colour
 * while it is not focused (white while focused), and its value readable without colour codes.
 * (The 1.16 copy of this widget and its ColouredTextFieldWidget parent stay in part 006.)
 */
public class EnhancedTextFieldWidget extends EditBox {

    /**
     * '&' or '§' followed by one format character, either case. For example "&aHi§l!" becomes
     * "Hi!".
     */
    protected static final Pattern COLOR_CODE_PATTERN = Pattern.compile("[&§][0-9a-fk-orA-FK-OR]");

    private int highlightColor = -6250336;
    protected Component placeholder;

    public EnhancedTextFieldWidget(Font font, int x, int y, int width, int height, Component message) {
        super(font, x, y, width, height, message);
    }

    public Component getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(Component placeholder) {
        this.placeholder = placeholder;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public String getValue(boolean stripColorCodes) {
        String value = getValue();
        return stripColorCodes ? COLOR_CODE_PATTERN.matcher(value).replaceAll("") : value;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (isVisible() && isBordered()) {
            // A one-pixel frame in the highlight colour (white while focused) around a black box.
            graphics.fill(getX() - 1, getY() - 1, getX() + width + 1, getY() + height + 1, isFocused() ? -1 : highlightColor);
            graphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
        }
        super.renderWidget(graphics, mouseX, mouseY, partialTick);
        if (placeholder != null && getValue().isEmpty()) {
            int x = isBordered() ? getX() + 4 : getX();
            int y = isBordered() ? getY() + (height - 8) / 2 : getY();
            graphics.drawString(font, placeholder, x - 1, y, -8355712);
        }
    }
}
