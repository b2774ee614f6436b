/*
 * The bag screen of a battle draws a panel that lists up to six entries of bm.bagStore, starting
 * at bm.startIndex, each with its item name, count and icon, plus a back button and up and down
 * scroll arrows. drawScreen and click test the same hit boxes, so any box changed in one must be
 * changed in the other. An arrow click moves startIndex by one, and back returns to ChooseBag.
 * Clicking a row stores it in bm.itemToUse, then either sends a BagPacket or moves on to target
 * choice, and calls removeFromInventory on the player's main inventory.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BagPacket;
import com.pixelmonmod.pixelmon.enums.BagSection;
import com.pixelmonmod.pixelmon.items.PixelmonItem;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class UseBag extends BattleScreen {

    public UseBag(GuiBattle parent) {
        super(parent, BattleMode.UseBag);
    }

    @Override
    public void drawScreen(int width, int height, int mouseX, int mouseY) {
        field_146297_k.field_71446_o.func_110577_a(GuiResources.itemGui2);
        GL11.glColor4f(1, 1, 1, 1);
        // The quad takes v from 0 to 0.80078125 of the texture, which is 205/256, so it matches
        // the 205-pixel panel height.
        GuiHelper.drawImageQuad(width / 2 - 128, height / 2 - 102, 256, 205,
                0, 0, 1f, 0.80078125f, this.field_73735_i);
        // The hover highlight for back uses the same box that click tests before returning to
        // ChooseBag.
        if (mouseX > width / 2 + 63 && mouseX < width / 2 + 111 && mouseY > height / 2 - 91 && mouseY < height / 2 - 74)
            GuiHelper.drawImageQuad(width / 2 + 63, height / 2 - 91, 48, 17, 0.7734375f, 0.9140625f, 0.9609375f,
                    0.98046875f, this.field_73735_i);
        func_73731_b(field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.battle.back"), width / 2 + 76, height / 2 - 85,
                16777215);
        func_73732_a(field_146297_k.field_71466_p, bm.bagSection.displayString, width / 2 - 40, height / 2 - 80, 16777215);
        // Row r = i - startIndex is 20 pixels tall and starts at height/2 - 44 + 21r, so rows are
        // 1 pixel apart. For example, the third visible row starts at height/2 - 2. Indices past
        // the list's size are skipped, so a short last page shows fewer rows.
        for (int i = bm.startIndex; i < 6 + bm.startIndex; ++i) {
            if (i < bm.bagStore.size()) {
                // The panel texture is bound again before each row quad, because the previous row
                // drew text after its quad.
                field_146297_k.field_71446_o.func_110577_a(GuiResources.itemGui2);
                if (mouseX > width / 2 - 98 && mouseX < width / 2 - 98 + 187 && mouseY > height / 2 - 44 + (i - bm.startIndex) * 21
                        && mouseY < height / 2 - 24 + (i - bm.startIndex) * 21)
                    GuiHelper.drawImageQuad(width / 2 - 98, height / 2 - 44 + (i - bm.startIndex) * 21, 187, 20,
                            0.01171875f, 0.8046875f, 0.7578125f, 0.87890625f, field_73735_i);
                else
                    GuiHelper.drawImageQuad(width / 2 - 98, height / 2 - 44 + (i - bm.startIndex) * 21, 187, 20,
                            0.01171875f, 0.88671875f, 0.7578125f, 0.9609375f, field_73735_i);
                // The item is looked up from the entry's numeric id.
                Item item = Item.func_150899_d(bm.bagStore.get(i).id);
                func_73731_b(field_146297_k.field_71466_p, item.func_77653_i(null), width / 2 - 55, height / 2 - 38 + (i - bm.startIndex) * 21,
                        16777215);
                func_73731_b(field_146297_k.field_71466_p, "x" + bm.bagStore.get(i).count, width / 2 + 55, height / 2 - 38 + (i - bm.startIndex)
                        * 21, 16777215);
            }
        }
        field_146297_k.field_71446_o.func_110577_a(GuiResources.itemGui2);
        // While the list can scroll up, the arrow is drawn only on hover; the empty else adds
        // nothing. At startIndex 0, another texture region covers that spot.
        if (bm.startIndex > 0)
            if (mouseX > width / 2 - 11 && mouseX < width / 2 + 6 && mouseY > height / 2 - 55 && mouseY < height / 2 - 45)
                GuiHelper.drawImageQuad(width / 2 - 11, height / 2 - 55, 17, 10, 0.82421875f, 0.859375f, 0.890625f,
                        0.8984375f, field_73735_i);
            else
                ;
        else
            GuiHelper.drawImageQuad(width / 2 - 11, height / 2 - 55, 17, 10, 0.0390625f, 0.0390625f, 0.10546875f,
                    0.078125f, field_73735_i);
        // This test is true only while entries lie below the visible six. With 8 entries and
        // startIndex 2, 8 < 8 is false, so the list can't scroll further.
        if (bm.startIndex + 6 < bm.bagStore.size())
            if (mouseX > width / 2 - 11 && mouseX < width / 2 + 6 && mouseY > height / 2 + 82 && mouseY < height / 2 + 92)
                GuiHelper.drawImageQuad(width / 2 - 11, height / 2 + 82, 17, 10, 0.921875f, 0.859375f, 0.98828125f,
                        0.8984375f, field_73735_i);
            else
                ;
        else
            GuiHelper.drawImageQuad(width / 2 - 11, height / 2 + 82, 17, 10, 0.0390625f, 0.0390625f, 0.10546875f,
                    0.078125f, field_73735_i);
        // Icons are drawn in a second pass after all quads and text, 13 pixels right of and 2
        // pixels below each row's corner.
        for (int i = bm.startIndex; i < 6 + bm.startIndex; ++i) {
            if (i < bm.bagStore.size()) {
                Item item = Item.func_150899_d(bm.bagStore.get(i).id);
                field_146296_j.func_77015_a(field_146297_k.field_71466_p, this.field_146297_k.field_71446_o, new ItemStack(item),
                        width / 2 - 85, height / 2 - 42 + (i - bm.startIndex) * 21);
            }
        }
    }

    @Override
    public void click(int width, int height, int mouseX, int mouseY) {
        // The startIndex > 0 guard keeps the index from going negative.
        if (mouseX > width / 2 - 11 && mouseX < width / 2 + 6 && mouseY > height / 2 - 55 && mouseY < height / 2 - 45
                && bm.startIndex > 0) {
            --bm.startIndex;
            return;
        }
        // Since it only increments while startIndex + 6 < size, a scrolled list always ends on a
        // full page of six.
        if (mouseX > width / 2 - 11 && mouseX < width / 2 + 6 && mouseY > height / 2 + 82 && mouseY < height / 2 + 92
                && bm.startIndex + 6 < bm.bagStore.size()) {
            ++bm.startIndex;
            return;
        }
        if (mouseX > width / 2 + 63 && mouseX < width / 2 + 111 && mouseY > height / 2 - 91
                && mouseY < height / 2 - 74) {
            this.bm.mode = BattleMode.ChooseBag;
            return;
        }
        // The loop does not break on a hit, but rows don't overlap, so at most one row matches.
        for (int i = bm.startIndex; i < 6 + bm.startIndex; ++i) {
            if (i < bm.bagStore.size()
                    && mouseX > width / 2 - 98 && mouseX < width / 2 - 98 + 187 && mouseY > height / 2 - 44 + (i - bm.startIndex)
                    * 21 && mouseY < height / 2 - 24 + (i - bm.startIndex) * 21) {
                bm.itemToUse = bm.bagStore.get(i);
                if (bm.bagSection == BagSection.Pokeballs) {
                    // Poké Balls are sent to the server at once with a last argument of 0, and the
                    // screen waits. Other sections go to ApplyToPokemon to choose a target.
                    Pixelmon.network.sendToServer(new BagPacket(bm.getUserPokemonPacket().pokemonID,
                            bm.bagStore.get(i).id, bm.battleControllerIndex, 0));
                    bm.mode = BattleMode.Waiting;
                } else
                    bm.mode = BattleMode.ApplyToPokemon;
                // The cast fails with ClassCastException for any stored id whose item is not a
                // PixelmonItem.
                ItemStack[] inv = field_146297_k.field_71439_g.field_71071_by.field_70462_a;
                ((PixelmonItem)Item.func_150899_d(bm.itemToUse.id)).removeFromInventory(inv);
            }
        }
    }

}
