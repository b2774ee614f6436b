package com.pixelmonmod.pixelmon.client.gui.custom.overlays;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * A scoreboard the server shows at the right of the player's screen: a title and lines, each with
 * an optional score, until the server replaces or clears it, or the player changes world.
 */
public class CustomScoreboardOverlay {

    private static Component title = Component.empty();
    private static final List<Component> LINES = new ArrayList<>();
    private static final List<Component> SCORES = new ArrayList<>();
    private static boolean enabled = false;

    private CustomScoreboardOverlay() {
    }

    public static void populate(Component boardTitle, List<Component> lines, List<Component> scores) {
        title = boardTitle;
        LINES.clear();
        LINES.addAll(lines);
        SCORES.clear();
        SCORES.addAll(scores);
        enabled = true;
    }

    public static void resetBoard() {
        title = Component.empty();
        LINES.clear();
        SCORES.clear();
        enabled = false;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Component getTitle() {
        return title;
    }

    public static List<Component> getLines() {
        return List.copyOf(LINES);
    }

    public static List<Component> getScores() {
        return List.copyOf(SCORES);
    }

    /** Draws the board at the right edge, vertically centred: the title, then each line with its score at the right. */
    public static void render(GuiGraphics graphics, int screenWidth, int screenHeight) {
        if (!enabled) return;
        var font = Minecraft.getInstance().font;
        int width = font.width(title);
        for (int i = 0; i < LINES.size(); i++) {
            int scoreWidth = i < SCORES.size() ? font.width(SCORES.get(i)) + 6 : 0;
            width = Math.max(width, font.width(LINES.get(i)) + scoreWidth);
        }
        int lineHeight = font.lineHeight + 1;
        int height = (LINES.size() + 1) * lineHeight;
        int left = screenWidth - width - 4;
        int top = screenHeight / 2 - height / 2;
        graphics.fill(left - 2, top - 1, screenWidth - 2, top + height, 0x50000000);
        graphics.drawCenteredString(font, title, left + width / 2, top, 0xFFFFFF);
        for (int i = 0; i < LINES.size(); i++) {
            int y = top + (i + 1) * lineHeight;
            graphics.drawString(font, LINES.get(i), left, y, 0xFFFFFF);
            if (i < SCORES.size()) graphics.drawString(font, SCORES.get(i), screenWidth - 4 - font.width(SCORES.get(i)), y, 0xFF5555);
        }
    }
}
