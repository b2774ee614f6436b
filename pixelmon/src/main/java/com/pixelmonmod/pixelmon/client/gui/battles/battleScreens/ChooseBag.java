/*
 * Draws the bag's pocket buttons, two to a row, plus a Back button, and turns a click into a
 * return to the main menu or a pocket choice. Choosing a pocket records it on the battle manager,
 * clears the listed items, asks the server for that pocket and then switches to USE_BAG.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RequestBagItemsPacket;

import java.util.ArrayList;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * The bag's pockets: a pocket asks the server for the items of it the player carries (they fill
 * the battle manager's bag) and shows them in UseBag; Back returns to the main menu.
 */
public class ChooseBag extends BattleScreen {

    public ChooseBag(com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen parent) {
        super(parent, BattleMode.CHOOSE_BAG);
    }

    /**
     * Even pockets sit in the left column and odd ones 101 pixels to its right; with width 400,
     * pocket 3 starts at x = 200 - 141 + 101 = 160.
     */
    private int pocketX(int width, int pocket) {
        return width / 2 - 141 + (pocket % 2) * 101;
    }

    /**
     * Two pockets per row, 24 pixels apart, so pocket 3 sits in row 1, 33 pixels below the menu's
     * top.
     */
    private int pocketY(int height, int pocket) {
        return guiTop(height) + 9 + (pocket / 2) * 24;
    }

    /**
     * Edges are excluded, so a click exactly on a button's border misses it.
     */
    private boolean over(double mouseX, double mouseY, int x, int y, int w, int h) {
        return mouseX > x && mouseX < x + w && mouseY > y && mouseY < y + h;
    }

    @Override
    public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        renderBackground(graphics, width, height, mouseX, mouseY, 0);
        BagSection[] pockets = BagSection.values();
        for (int i = 0; i < pockets.length; i++) {
            drawButton(graphics, pocketX(width, i), pocketY(height, i), 96, 20, Component.translatable(pockets[i].displayString), false, mouseX, mouseY);
        }
        drawButton(graphics, width / 2 + 90, guiTop(height) + 22, BUTTON_WIDTH, BUTTON_HEIGHT, Component.translatable("gui.battle.back"), false, mouseX, mouseY);
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        // Back is tested first; the right pocket column ends at width / 2 + 56, left of Back at +
        // 90, so the two never overlap.
        if (over(mouseX, mouseY, width / 2 + 90, guiTop(height) + 22, BUTTON_WIDTH, BUTTON_HEIGHT)) {
            bm.setMode(BattleMode.MAIN_MENU);
            return;
        }
        BagSection[] pockets = BagSection.values();
        for (int i = 0; i < pockets.length; i++) {
            if (over(mouseX, mouseY, pocketX(width, i), pocketY(height, i), 96, 20)) {
                bm.bagSection = pockets[i];
                // The old pocket's items and scroll offset are cleared before the request goes
                // out, so USE_BAG starts from an empty list at its first row.
                bm.bagItems = new ArrayList<>();
                bm.startIndex = 0;
                NetworkHelper.sendToServer(new RequestBagItemsPacket(pockets[i]));
                bm.setMode(BattleMode.USE_BAG);
                return;
            }
        }
    }
}
