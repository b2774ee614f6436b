package com.pixelmonmod.pixelmon.client.gui.widgets;

import java.util.function.Predicate;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * A button over part of a screen's texture: it draws nothing itself, shows its tooltip while
 * hovered, and is active only while its test holds for the value it was given.
 */
public class InvisibleButtonWithTooltip extends Button {

    private final TooltipRenderer tooltip;
    private final Predicate<Integer> activeTest;
    private final int value;

    public InvisibleButtonWithTooltip(int x, int y, int width, int height, Component message, OnPress onPress,
                                      TooltipRenderer tooltip, Predicate<Integer> activeTest, int value) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        this.tooltip = tooltip;
        this.activeTest = activeTest;
        this.value = value;
        this.active = activeTest.test(value);
    }

    /** A button that is always active. */
    public InvisibleButtonWithTooltip(int x, int y, int width, int height, Component message, OnPress onPress, TooltipRenderer tooltip) {
        this(x, y, width, height, message, onPress, tooltip, value -> true, 0);
    }

    /** Draws the tooltip of a hovered button at the mouse. */
    public interface TooltipRenderer {
        void render(GuiGraphics graphics, int mouseX, int mouseY);
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= getX() && mouseY >= getY() && mouseX < getX() + width && mouseY < getY() + height;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.active = activeTest.test(value);
        if (active && isHovered()) {
            tooltip.render(graphics, mouseX, mouseY);
        }
    }
}
