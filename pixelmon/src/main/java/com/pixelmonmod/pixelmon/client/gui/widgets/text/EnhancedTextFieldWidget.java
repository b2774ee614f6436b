/*
 * A text field that adds an optional placeholder, an optional tooltip and a colour-code-free read
 * of its value on top of ColouredTextFieldWidget. renderWidget lets the parent draw the box, text
 * and cursor first. It then overlays the placeholder while the value is empty and the tooltip
 * while the inherited clicked test passes. Both extras stay null until set, and a null one is
 * simply not drawn.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets.text;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EnhancedTextFieldWidget extends ColouredTextFieldWidget {
    /**
     * Matches & or § followed by one hex digit or one of k to o or r, in either case, such as &a
     * or §L.
     */
    protected static final Pattern COLOR_CODE_PATTERN =
            Pattern.compile("[&§][0-9a-fk-orA-FK-OR]");

    protected Component placeholder;
    /**
     * This is kept here and drawn only by renderToolTip.
     */
    protected Tooltip tooltip;


    public EnhancedTextFieldWidget(Font font,
                                     int x,
                                     int y,
                                     int width,
                                     int height,
                                     Component value) {
        super(font, x, y, width, height, value);
    }

    public EnhancedTextFieldWidget(Font font,
                                     int x,
                                     int y,
                                     int width,
                                     int height,
                                     @Nullable EditBox root,
                                     Component value) {
        super(font, x, y, width, height, root, value);
    }

    public Component getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(Component placeholder) {
        this.placeholder = placeholder;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    /**
     * With true, every two-character code is removed, so "&aHi§r" becomes "Hi", while a lone & or
     * a pair such as &z is kept.
     */
    public String getValue(boolean stripColorCodes) {
        String value = getValue();
         if (stripColorCodes)
            return COLOR_CODE_PATTERN.matcher(value).replaceAll("");

        return value;
    }

    public void renderToolTip(GuiGraphics matrix, int x, int y) {
        if (tooltip != null)
            matrix.renderTooltip(font, tooltip.getMessage(), x, y);
    }

    @Override
    public void renderWidget(GuiGraphics matrix, int mouseX, int mouseY, float partialTicks) {
        super.renderWidget(matrix, mouseX, mouseY, partialTicks);

        // The placeholder is drawn after super, so it sits on top of the empty field. It uses the
        // same inset and centring as the text, one pixel further left, and the same grey as the
        // suggestion.
        if (placeholder != null && getValue().isEmpty()) {
            int xStart = bordered ? getX() + 4 : getX();
            int yPos = bordered ? getY() + (height - 8) / 2 : getY();
            matrix.drawString(font, placeholder, xStart - 1, yPos, -8355712);
        }

        // The tooltip is drawn at the mouse position on every frame in which clicked reports true
        // for that position.
        if (clicked(mouseX, mouseY)) {
            this.renderToolTip(matrix, mouseX, mouseY);
        }
    }
}
