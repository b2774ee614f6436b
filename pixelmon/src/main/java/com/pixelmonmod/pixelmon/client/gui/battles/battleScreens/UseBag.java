/*
 * Shows one bag section as a list of up to six items that can be scrolled and clicked. render
 * draws the frame, back button, section title, rows, scroll arrows and then the item icons. click
 * checks the scroll arrows, back button and rows against the same rectangles. bm.startIndex is the
 * scroll position that both methods read and click changes, and bm.bagItems is the list it
 * indexes. A picked item is stored in bm.itemToUse before the mode changes.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.action.type.UseBagItemBattleAction;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleActionPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class UseBag extends BattleScreen {

    public UseBag(com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen parent) {
        super(parent, BattleMode.USE_BAG);
    }

    @Override
    public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        // The panel is 256x205, centred on screen, and drawn from the top 205/256 of the texture
        // height.
        ScreenHelper.drawImageQuad(Resources.itemGui2, graphics, width / 2f - 128, height / 2f - 102, 256f, 205f, 0f, 0f, 1f, 205f / 256f, 0);

        // This hover box matches the back button's hit box in click.
        if (mouseX > width / 2 + 63 && mouseX < width / 2 + 111 && mouseY > height / 2 - 91 && mouseY < height / 2 - 74)
            ScreenHelper.drawImageQuad(Resources.itemGui2, graphics, width / 2f + 63, height / 2f - 91, 48f, 17f, 99f / 128f, 117f / 128f, 123f / 128f, 251f / 256f, 0);
        ScreenHelper.drawString(graphics, Component.translatable("gui.battle.back"), width / 2 + 76, height / 2 - 85, 0xFFFFFF);
        ScreenHelper.drawCenteredString(graphics, Component.translatable(bm.bagSection.displayString), width / 2 - 40, height / 2 - 80, 0xFFFFFF);

        // Shows at most six entries from startIndex. Row k = i - startIndex has its top at
        // height/2 - 44 + 21k and is 20 tall, leaving a 1-pixel gap. For example, startIndex 3 and
        // i 5 give row 2 at height/2 - 2. Indexes past the bag's size are skipped.
        for (int i = bm.startIndex; i < 6 + bm.startIndex; i++) {
            if (i < bm.bagItems.size()) {
                // A hovered row uses a different texture strip for its 187x20 background.
                if (mouseX > width / 2 - 98 && mouseX < width / 2 - 98 + 187 && mouseY > height / 2 - 44 + (i - bm.startIndex) * 21 && mouseY < height / 2 - 24 + (i - bm.startIndex) * 21)
                    ScreenHelper.drawImageQuad(Resources.itemGui2, graphics, width / 2f - 98, height / 2f - 44 + (i - bm.startIndex) * 21, 187f, 20f, 3f / 256f, 103f / 128f, 194f / 256f, 225f / 256f, 0);
                else
                    ScreenHelper.drawImageQuad(Resources.itemGui2, graphics, width / 2f - 98, height / 2f - 44 + (i - bm.startIndex) * 21, 187f, 20f, 3f / 256f, 227f / 256f, 194f / 256f, 123f / 128f, 0);
                ItemStack stack = bm.bagItems.get(i).getItemStack();
                // The name sits 43 pixels right of the row's left edge and the count at width/2 +
                // 55, both 6 pixels below the row top.
                ScreenHelper.drawString(graphics, stack.getHoverName(), width / 2 - 55, height / 2 - 38 + (i - bm.startIndex) * 21, 0xFFFFFF);
                ScreenHelper.drawString(graphics, "x" + stack.getCount(), width / 2 + 55, height / 2 - 38 + (i - bm.startIndex) * 21, 0xFFFFFF);
            }
        }

        // The up arrow is active only when startIndex is above 0 and is highlighted only while
        // hovered. At the top, the arrow is drawn from another texture region that the down arrow
        // also uses at the end.
        if (bm.startIndex > 0) {
            if (mouseX > width / 2 - 11 && mouseX < width / 2 + 6 && mouseY > height / 2 - 55 && mouseY < height / 2 - 45)
                ScreenHelper.drawImageQuad(Resources.itemGui2, graphics, width / 2f - 11, height / 2f - 55, 17f, 10f, 211f / 256f, 220f / 256f, 228f / 256f, 230f / 256f, 0);
        } else {
            ScreenHelper.drawImageQuad(Resources.itemGui2, graphics, width / 2f - 11, height / 2f - 55, 17f, 10f, 10f / 256f, 10f / 256f, 27f / 256f, 20f / 256f, 0);
        }
        // The down arrow is active while items lie past the visible six. With 8 items, startIndex
        // 1 gives 7 < 8, so it is active; startIndex 2 gives 8 < 8, so it is not.
        if (bm.startIndex + 6 < bm.bagItems.size()) {
            if (mouseX > width / 2 - 11 && mouseX < width / 2 + 6 && mouseY > height / 2 + 82 && mouseY < height / 2 + 92)
                ScreenHelper.drawImageQuad(Resources.itemGui2, graphics, width / 2f - 11, height / 2f + 82, 17f, 10f, 236f / 256f, 220f / 256f, 253f / 256f, 230f / 256f, 0);
        } else {
            ScreenHelper.drawImageQuad(Resources.itemGui2, graphics, width / 2f - 11, height / 2f + 82, 17f, 10f, 10f / 256f, 10f / 256f, 27f / 256f, 20f / 256f, 0);
        }
        // Icons are drawn in a second pass, after the rows and arrows, 2 pixels below each row's
        // top.
        for (int i = bm.startIndex; i < 6 + bm.startIndex; i++) {
            if (i < bm.bagItems.size()) {
                graphics.renderItem(bm.bagItems.get(i).getItemStack(), width / 2 - 85, height / 2 - 42 + (i - bm.startIndex) * 21);
            }
        }
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        // The scroll checks repeat render's limits, so clicks keep startIndex between 0 and
        // bagItems.size() - 6, or at 0 when there are six items or fewer.
        if (mouseX > width / 2 - 11 && mouseX < width / 2 + 6 && mouseY > height / 2 - 55 && mouseY < height / 2 - 45 && bm.startIndex > 0) {
            bm.startIndex--;
            return;
        }
        if (mouseX > width / 2 - 11 && mouseX < width / 2 + 6 && mouseY > height / 2 + 82 && mouseY < height / 2 + 92 && bm.startIndex + 6 < bm.bagItems.size()) {
            bm.startIndex++;
            return;
        }

        if (mouseX > width / 2 + 63 && mouseX < width / 2 + 111 && mouseY > height / 2 - 91 && mouseY < height / 2 - 74) {
            bm.setMode(BattleMode.CHOOSE_BAG);
            return;
        }
        // The loop does not stop at a hit, but rows are 20 tall on a 21-pixel pitch, so at most
        // one row can match.
        for (int i = bm.startIndex; i < 6 + bm.startIndex; i++) {
            if (i < bm.bagItems.size() && mouseX > width / 2 - 98 && mouseX < width / 2 - 98 + 187 && mouseY > height / 2 - 44 + (i - bm.startIndex) * 21 && mouseY < height / 2 - 24 + (i - bm.startIndex) * 21) {
                bm.itemToUse = bm.bagItems.get(i);
                // Pokéballs clear queued actions, are thrown at once and wait. Other sections keep
                // itemToUse and go on to choosing a Pokémon.
                if (bm.bagSection == BagSection.POKEBALLS) {
                    bm.selectedActions.clear();
                    // A single item from the stack goes straight to the server instead of into
                    // selectedActions.
                    NetworkHelper.sendToServer(new BattleActionPacket(bm.battleControllerIndex, new UseBagItemBattleAction(bm.getCurrentPokemon().pokemonUUID, bm.itemToUse.getItemStack().copyWithCount(1), 0)));
                    bm.setMode(BattleMode.WAITING);
                } else {
                    bm.setMode(BattleMode.APPLY_TO_POKEMON);
                }
            }
        }
    }

}
