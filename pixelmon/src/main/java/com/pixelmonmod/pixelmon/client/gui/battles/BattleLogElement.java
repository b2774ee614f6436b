package com.pixelmonmod.pixelmon.client.gui.battles;

import com.pixelmonmod.pixelmon.battles.tasks.BattleMessagePacket;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * The battle log box of the battle screen: the messages of the battle so far, newest at the
 * bottom, with the message waiting to be read shown last. Clicking the box acknowledges that
 * message; the arrows at its right scroll through older lines.
 */
public class BattleLogElement {

    private static final int MAX_HISTORY = 100;
    private static final int ARROW_SIZE = 8;
    private static final int PADDING = 4;

    private final ClientBattleManager bm;
    private final List<Component> history = new ArrayList<>();
    @Nullable
    private Component activeMessage;
    @Nullable
    private BattleMessagePacket activePacket;
    /** Lines scrolled back from the newest. */
    private int scroll;
    private int x;
    private int y;
    private int width;
    private int height;
    private int ticks;
    /** Wrapped lines of the log as last drawn. */
    private int lineCount;

    public BattleLogElement(ClientBattleManager bm) {
        this.bm = bm;
    }

    /** Shows the message as the one waiting to be read, until the next one replaces it. */
    public void setActiveMessage(@Nullable Component message) {
        this.activeMessage = message;
    }

    @Nullable
    public Component getActiveMessage() {
        return activeMessage;
    }

    /** Adds the message straight to the log, as already read. */
    public void forceAddMessage(Component message) {
        history.add(message);
        while (history.size() > MAX_HISTORY) {
            history.remove(0);
        }
        scroll = 0;
    }

    public List<Component> getHistory() {
        return history;
    }

    /**
     * Takes the first unread battle message as the active one when none is shown.
     */
    public void tick() {
        ticks++;
        if (activePacket == null) {
            activePacket = bm.nextUnreadMessage();
            if (activePacket != null) {
                activeMessage = activePacket.getMessage();
            }
        }
    }

    /** The player has read the active message: it moves into the log and the next one comes up. */
    public void acknowledge() {
        if (activePacket != null) {
            activePacket.markAsRead();
            forceAddMessage(activePacket.getMessage());
            activePacket = null;
        } else if (activeMessage != null) {
            forceAddMessage(activeMessage);
        }
        activeMessage = null;
        bm.checkClearedMessages();
        tick();
    }

    public boolean withinBounds(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * A click on the up or down arrow scrolls the log by a line; returns whether an arrow was hit.
     */
    public boolean processUpDown(double mouseX, double mouseY) {
        int arrowX = x + width - ARROW_SIZE - 2;
        if (mouseX < arrowX || mouseX >= arrowX + ARROW_SIZE) {
            return false;
        }
        if (mouseY >= y + 2 && mouseY < y + 2 + ARROW_SIZE) {
            scroll = Math.min(scroll + 1, Math.max(0, lineCount - 1));
            return true;
        }
        if (mouseY >= y + height - 2 - ARROW_SIZE && mouseY < y + height - 2) {
            scroll = Math.max(0, scroll - 1);
            return true;
        }
        return false;
    }

    public int getScroll() {
        return scroll;
    }

    /**
     * Draws the log in the given box. With showActive the active message takes the last line.
     */
    public void drawElement(GuiGraphics graphics, int x, int y, int width, int height, boolean showActive) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        Font font = Minecraft.getInstance().font;
        graphics.fill(x, y, x + width, y + height, 0xA0000000);
        int textWidth = width - PADDING * 2 - ARROW_SIZE;
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (Component message : history) {
            lines.addAll(font.split(message, textWidth));
        }
        lineCount = lines.size();
        List<FormattedCharSequence> activeLines = showActive && activeMessage != null ? font.split(activeMessage, textWidth) : List.of();
        int lineHeight = font.lineHeight + 1;
        int maxLines = Math.max(1, (height - PADDING * 2) / lineHeight);
        int historyLines = Math.max(0, maxLines - activeLines.size());
        int end = Math.max(0, lines.size() - scroll);
        int start = Math.max(0, end - historyLines);
        int lineY = y + PADDING;
        for (int i = start; i < end; i++, lineY += lineHeight) {
            graphics.drawString(font, lines.get(i), x + PADDING, lineY, 0xFFAAAAAA);
        }
        for (FormattedCharSequence line : activeLines) {
            graphics.drawString(font, line, x + PADDING, lineY, 0xFFFFFFFF);
            lineY += lineHeight;
        }
    }
}
