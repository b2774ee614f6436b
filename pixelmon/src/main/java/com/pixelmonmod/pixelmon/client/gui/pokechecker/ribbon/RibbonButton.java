/*
 * Draws a ribbon's localized type name at the button's top-left corner, tinted by the widget
 * alpha, and adds an outline whenever the selection predicate accepts this ribbon; the predicate
 * is asked on every frame, so the outline follows outside state without rebuilding the button.
 */
package com.pixelmonmod.pixelmon.client.gui.pokechecker.ribbon;

import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;

import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * A button showing one ribbon, faded by its alpha; it is outlined while the selection test holds
 * for its ribbon.
 */
public class RibbonButton extends Button {

    private final Ribbon ribbon;
    private final Predicate<Ribbon> selected;

    public RibbonButton(int x, int y, int width, int height, Component message, OnPress onPress, Ribbon ribbon, Predicate<Ribbon> selected) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        this.ribbon = ribbon;
        this.selected = selected;
    }

    public Ribbon getRibbon() {
        return ribbon;
    }

    public boolean isSelected() {
        // Evaluated anew on each call, so the answer tracks whatever state the predicate reads.
        return selected.test(ribbon);
    }

    public float getAlpha() {
        return alpha;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.setColor(1.0F, 1.0F, 1.0F, alpha);
        graphics.drawString(Minecraft.getInstance().font, ribbon.getType().getValueUnsafe().getLocalizedName(), getX(), getY(), 0xFFFFFFFF);
        // Reset to opaque so the outline and anything drawn after this button are not faded.
        graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        if (isSelected()) graphics.renderOutline(getX(), getY(), getWidth(), getHeight(), 0xFFFFD700);
    }
}
