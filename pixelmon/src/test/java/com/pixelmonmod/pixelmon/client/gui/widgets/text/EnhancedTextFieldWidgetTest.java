/*
 * Builds one text field, draws it onto a fresh graphics object before and after a value is set,
 * and compares the recorded texts; empty texts are filtered out so only the placeholder or the
 * value remains. The same field then reports its value with and without colour codes removed.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

/**
 * The 006 text field of the Pokémon editor's PokePaste tab: its placeholder shows only while it is
 * empty, and its value reads without colour codes when asked.
 */
class EnhancedTextFieldWidgetTest {

    @Test
    void thePlaceholderShowsWhileEmptyAndColourCodesStrip() {
        EnhancedTextFieldWidget field = new EnhancedTextFieldWidget(Minecraft.getInstance().font, 10, 10, 100, 20, Component.empty());
        field.setPlaceholder(Component.literal("PokePaste link"));
        GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance(), new MultiBufferSource.BufferSource());
        field.render(graphics, 0, 0, 0);
        // The placeholder is drawn at 13, 16, just inside the field placed at 10, 10.
        assertEquals(List.of(new GuiGraphics.Text("PokePaste link", 13, 16, -8355712)), graphics.texts.stream().filter(text -> !text.text().isEmpty()).toList());

        field.setValue("&aHi§l!");
        graphics = new GuiGraphics(Minecraft.getInstance(), new MultiBufferSource.BufferSource());
        field.render(graphics, 0, 0, 0);
        // Drawing keeps the codes, so the value shows exactly as typed.
        assertEquals(List.of("&aHi§l!"), graphics.texts.stream().map(GuiGraphics.Text::text).filter(text -> !text.isEmpty()).toList());
        // Passing true removes both the & code and the § code with the letter after each, leaving
        // Hi!.
        assertEquals("Hi!", field.getValue(true));
        assertEquals("&aHi§l!", field.getValue(false));
    }
}
