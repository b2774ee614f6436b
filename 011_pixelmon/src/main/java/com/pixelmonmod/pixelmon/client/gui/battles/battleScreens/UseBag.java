package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BagPacket;
import com.pixelmonmod.pixelmon.enums.BagSection;
import com.pixelmonmod.pixelmon.enums.BattleMode;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.translation.I18n;

public class UseBag extends BattleScreen {

    public UseBag(GuiBattle parent) {
        super(parent, BattleMode.UseBag);
    }

    @Override
    public void drawScreen(int width, int height, int mouseX, int mouseY) {
        field_146297_k.field_71446_o.func_110577_a(GuiResources.itemGui2);
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        // The quad is 256 by 205 and samples v up to 205/256, so the texture is drawn one pixel
        // per pixel.
        GuiHelper.drawImageQuad(width / 2 - 128, height / 2 - 102, 256f, 205f, 0f, 0f, 1f, 205f / 256f, field_73735_i);

        if (mouseX > width / 2 + 63 && mouseX < width / 2 + 111 && mouseY > height / 2 - 91 && mouseY < height / 2 - 74)
            GuiHelper.drawImageQuad(width / 2 + 63, height / 2 - 91, 48f, 17f, 99f / 128f, 117f / 128f, 123f / 128f, 251f / 256f, field_73735_i);
        func_73731_b(field_146297_k.field_71466_p, I18n.func_74838_a("gui.battle.back"), width / 2 + 76, height / 2 - 85, 0xFFFFFF);
        func_73732_a(field_146297_k.field_71466_p, bm.bagSection.displayString, width / 2 - 40, height / 2 - 80, 0xFFFFFF);

        // Shows at most six entries from startIndex. Row k = i - startIndex has its top at
        // height/2 - 44 + 21k and is 20 tall, leaving a 1-pixel gap. For example, startIndex 3 and
        // i 5 give row 2 at height/2 - 2. Indexes past bagStore's size are skipped.
        for (int i = bm.startIndex; i < 6 + bm.startIndex; i++) {
            if (i < bm.bagStore.size()) {
                field_146297_k.field_71446_o.func_110577_a(GuiResources.itemGui2);
                if (mouseX > width / 2 - 98 && mouseX < width / 2 - 98 + 187 && mouseY > height / 2 - 44 + (i - bm.startIndex) * 21 && mouseY < height / 2 - 24 + (i - bm.startIndex) * 21)
                    GuiHelper.drawImageQuad(width / 2 - 98, height / 2 - 44 + (i - bm.startIndex) * 21, 187f, 20f, 3f / 256f, 103f / 128f, 194f / 256f, 225f / 256f, field_73735_i);
                else
                    GuiHelper.drawImageQuad(width / 2 - 98, height / 2 - 44 + (i - bm.startIndex) * 21, 187f, 20f, 3f / 256f, 227f / 256f, 194f / 256f, 123f / 128f, field_73735_i);
                Item item = Item.func_150899_d(bm.bagStore.get(i).id);
                func_73731_b(field_146297_k.field_71466_p, item.func_77653_i(null), width / 2 - 55, height / 2 - 38 + (i - bm.startIndex) * 21, 0xFFFFFF);
                func_73731_b(field_146297_k.field_71466_p, "x" + bm.bagStore.get(i).count, width / 2 + 55, height / 2 - 38 + (i - bm.startIndex) * 21, 0xFFFFFF);
            }
        }

        field_146297_k.field_71446_o.func_110577_a(GuiResources.itemGui2);
        // An enabled arrow is highlighted only on hover; a disabled one is covered by the same
        // fixed sprite.
        if (bm.startIndex > 0) {
            if (mouseX > width / 2 - 11 && mouseX < width / 2 + 6 && mouseY > height / 2 - 55 && mouseY < height / 2 - 45)
                GuiHelper.drawImageQuad(width / 2 - 11, height / 2 - 55, 17f, 10f, 211f / 256f, 220f / 256f, 228f / 256f, 230f / 256f, field_73735_i);
        } else {
            GuiHelper.drawImageQuad(width / 2 - 11, height / 2 - 55, 17f, 10f, 10f / 256f, 10f / 256f, 27f / 256f, 20f / 256f, field_73735_i);
        }
        // Scrolling down is possible while entries remain below the six shown. With 8 entries,
        // startIndex can reach 2.
        if (bm.startIndex + 6 < bm.bagStore.size()) {
            if (mouseX > width / 2 - 11 && mouseX < width / 2 + 6 && mouseY > height / 2 + 82 && mouseY < height / 2 + 92)
                GuiHelper.drawImageQuad(width / 2 - 11, height / 2 + 82, 17f, 10f, 236f / 256f, 220f / 256f, 253f / 256f, 230f / 256f, field_73735_i);
        } else {
            GuiHelper.drawImageQuad(width / 2 - 11, height / 2 + 82, 17f, 10f, 10f / 256f, 10f / 256f, 27f / 256f, 20f / 256f, field_73735_i);
        }
        for (int i = bm.startIndex; i < 6 + bm.startIndex; i++) {
            if (i < bm.bagStore.size()) {
                Item item = Item.func_150899_d(bm.bagStore.get(i).id);
                field_146296_j.func_175042_a(new ItemStack(item), width / 2 - 85, height / 2 - 42 + (i - bm.startIndex) * 21);
            }
        }
    }

    @Override
    public void click(int width, int height, int mouseX, int mouseY) {
        // A click on a disabled arrow falls through, but no other target overlaps its area.
        if (mouseX > width / 2 - 11 && mouseX < width / 2 + 6 && mouseY > height / 2 - 55 && mouseY < height / 2 - 45 && bm.startIndex > 0) {
            bm.startIndex--;
            return;
        }
        if (mouseX > width / 2 - 11 && mouseX < width / 2 + 6 && mouseY > height / 2 + 82 && mouseY < height / 2 + 92 && bm.startIndex + 6 < bm.bagStore.size()) {
            bm.startIndex++;
            return;
        }

        if (mouseX > width / 2 + 63 && mouseX < width / 2 + 111 && mouseY > height / 2 - 91 && mouseY < height / 2 - 74) {
            bm.mode = BattleMode.ChooseBag;
            return;
        }
        // Rows never overlap, so at most one matches even without returning.
        for (int i = bm.startIndex; i < 6 + bm.startIndex; i++) {
            if (i < bm.bagStore.size() && mouseX > width / 2 - 98 && mouseX < width / 2 - 98 + 187 && mouseY > height / 2 - 44 + (i - bm.startIndex) * 21 && mouseY < height / 2 - 24 + (i - bm.startIndex) * 21) {
                bm.itemToUse = bm.bagStore.get(i);
                // Pokéballs clear queued actions, send the BagPacket immediately and wait. Other
                // sections keep itemToUse and go on to choosing a Pokémon.
                if (bm.bagSection == BagSection.Pokeballs) {
                    bm.selectedActions.clear();
                    Pixelmon.network.sendToServer(new BagPacket(bm.getUserPokemonPacket().pokemonID, bm.bagStore.get(i).id, bm.battleControllerIndex, 0));
                    bm.mode = BattleMode.Waiting;
                } else {
                    bm.mode = BattleMode.ApplyToPokemon;
                }
            }
        }
    }

}
