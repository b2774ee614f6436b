package com.pixelmonmod.pixelmon.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Text placement of the shared drawing helpers (the stand-in font is 6 units per character, one
 * more when bold; the stand-in graphics records where text lands after the pose).
 */
class ScreenHelperTest {
    @Test
    void textIsPlacedByItsAlignmentAndThePoseIsRestored() {
        GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance(), new MultiBufferSource.BufferSource());

        ScreenHelper.drawCenteredString(graphics, "abcd", 100.0F, 50.0F, 0xFFFFFF);
        ScreenHelper.drawStringRightAligned(graphics, "abcd", 100.0F, 60.0F, 0xFFFFFF, false, true);
        ScreenHelper.drawString(graphics, "z", 10.5F, 20.25F, 0xFFFFFF, 300.0F);

        assertEquals(88.0F, graphics.texts.get(0).x());
        assertEquals(72.0F, graphics.texts.get(1).x(), "bold is 7 units a character");
        assertEquals(10.5F, graphics.texts.get(2).x());
        assertEquals(20.25F, graphics.texts.get(2).y());
        assertTrue(graphics.pose().clear(), "every helper pops what it pushed");
    }
}
