package com.pixelmonmod.pixelmon.client.gui.custom.overlays;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * A notice the server shows at the top of the player's screen: a few lines of text, until the
 * server replaces or clears it, or the player changes world.
 */
public class CustomNoticeOverlay {

    private static final List<Component> LINES = new ArrayList<>();
    private static boolean enabled = false;

    private CustomNoticeOverlay() {
    }

    public static void populate(List<Component> lines) {
        LINES.clear();
        LINES.addAll(lines);
        enabled = !LINES.isEmpty();
    }

    public static void resetNotice() {
        LINES.clear();
        enabled = false;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static List<Component> getLines() {
        return List.copyOf(LINES);
    }

    /** Draws the notice centred at the top of the screen, one line under the other. */
    public static void render(GuiGraphics graphics, int screenWidth, int screenHeight) {
        if (!enabled) return;
        var font = Minecraft.getInstance().font;
        int y = 4;
        for (Component line : LINES) {
            graphics.drawCenteredString(font, line, screenWidth / 2, y, 0xFFFFFF);
            y += font.lineHeight + 1;
        }
    }
}
