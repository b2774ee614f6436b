/*
 * An icon button tinted with one of two colours that swap every half second, showing its text as a
 * tooltip on hover. Colours and text are set after construction through the chained setters, each
 * returning the button. Each frame, rendering reads the clock to choose the tint, so the flashing
 * needs no tick handler or stored phase.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets.button;

import java.awt.Color;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * An icon button that switches between two colours every half second, to catch the eye (for
 * example when an update is available); hovering shows its text.
 */
public class FlashingUpdateButton extends Button {

    /**
     * Length of each colour phase in milliseconds; a full cycle of main colour then flashing
     * colour takes 1000 ms.
     */
    private static final long FLASH_MILLIS = 500;

    private final int id;
    private final ResourceLocation icon;
    /**
     * Both colours start white, so the icon shows no visible flashing until color or flashingColor
     * sets a different one.
     */
    private Color color = Color.WHITE;
    private Color flashingColor = Color.WHITE;
    private Component text = Component.empty();

    public FlashingUpdateButton(int id, int x, int y, int width, int height, ResourceLocation icon, OnPress onPress) {
        super(x, y, width, height, Component.empty(), onPress, DEFAULT_NARRATION);
        this.id = id;
        this.icon = icon;
    }

    public FlashingUpdateButton color(Color color) {
        this.color = color;
        return this;
    }

    public FlashingUpdateButton flashingColor(Color flashingColor) {
        this.flashingColor = flashingColor;
        return this;
    }

    public FlashingUpdateButton text(Component text) {
        this.text = text;
        // Also stored as the button's message, so what Button reports as its message matches the
        // tooltip.
        setMessage(text);
        return this;
    }

    public int getId() {
        return id;
    }

    /** The colour shown now: the main colour and the flashing colour take turns. */
    public Color getCurrentColor() {
        // Integer division gives the phase number: at 1250 ms, 1250 / 500 = 2, which is even, so
        // the main colour; at 1750 ms it is 3, which is odd, so the flashing colour.
        return (Util.getMillis() / FLASH_MILLIS) % 2 == 0 ? color : flashingColor;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        Color current = getCurrentColor();
        // The tint multiplies the texture's colour channels, which are scaled from 0–255 to 0–1;
        // alpha stays 1, so the icon stays opaque.
        graphics.setColor(current.getRed() / 255f, current.getGreen() / 255f, current.getBlue() / 255f, 1.0F);
        graphics.blit(icon, getX(), getY(), width, height, 0, 0, width, height, width, height);
        // Reset the tint to white so later draws this frame are not coloured by this button.
        graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        if (isHovered()) {
            graphics.renderTooltip(Minecraft.getInstance().font, text, mouseX, mouseY);
        }
    }
}
