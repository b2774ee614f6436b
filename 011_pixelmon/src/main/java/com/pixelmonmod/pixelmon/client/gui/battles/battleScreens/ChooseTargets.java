package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttack;
import com.pixelmonmod.pixelmon.enums.BattleMode;
import com.pixelmonmod.pixelmon.util.RegexPatterns;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.text.translation.I18n;

public class ChooseTargets extends BattleScreen {

    public ChooseTargets(GuiBattle parent){
        super(parent, BattleMode.ChooseTargets);
    }

    @Override
    public void drawScreen(int width, int height, int mouseX, int mouseY) {
        field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui3B);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        GuiHelper.drawImageQuad(width / 2 - (parent.getGuiWidth() / 2), height - parent.getGuiHeight(), parent.getGuiWidth(), parent.getGuiHeight(), 0, 0, 1, 146f / 480f, field_73735_i);
        // The placeholder in the translated prompt is replaced with the selected move's localized
        // name.
        func_73732_a(field_146297_k.field_71466_p, RegexPatterns.$_A_VAR.matcher(I18n.func_74838_a("battlecontroller.targets")).replaceAll(bm.getUserPokemonPacket().moveset[bm.selectedAttack].getAttack().baseAttack.getLocalizedName()), width / 2, height - 35, 16777215);

        int tempInt;
        // Hovering marks the targets that a later click accepts. A user-side index goes in the
        // third argument and an enemy-side index in the second. -1 means nothing is under the
        // cursor.
        if((tempInt = parent.pokemonOverlay.mouseOverUserPokemon(width, height, parent.getGuiWidth(), parent.getGuiHeight(), mouseX, mouseY)) != -1)
            parent.setTargetting(bm.getUserPokemonPacket().moveset[bm.selectedAttack].getAttack(), -1, tempInt);
        if((tempInt = parent.pokemonOverlay.mouseOverEnemyPokemon(parent.getGuiWidth(), parent.getGuiHeight(), mouseX, mouseY)) != -1)
            parent.setTargetting(bm.getUserPokemonPacket().moveset[bm.selectedAttack].getAttack(), tempInt, -1);

        if(mouseX > width / 2 + 137 && mouseX < width / 2 + 148 && mouseY > height - 11 && mouseY < height - 1) {
            field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui3B);
            GuiHelper.drawImageQuad(width / 2 + 137, height - 11, 11, 10, 0.9578125f, 0.31458333f, 0.9921875f, 0.35625f, field_73735_i);
        }
    }

    @Override
    public void click(int width, int height, int mouseX, int mouseY) {
        // Back returns to move choice, not to the main menu.
        if(mouseX > width / 2 + 137 && mouseX < width / 2 + 148 && mouseY > height - 11 && mouseY < height - 1) { bm.mode = BattleMode.ChooseAttack; return; } //back button

        int tempInt;
        // A click queues the attack only if hovering already marked that Pokémon as a target.
        if((tempInt = parent.pokemonOverlay.mouseOverUserPokemon(width, height, parent.getGuiWidth(), parent.getGuiHeight(), mouseX, mouseY)) != -1)
            if(isValid(tempInt, true)) { bm.selectedActions.add(new ChooseAttack(bm.getUserPokemonPacket().pokemonID, ChooseAttackScreen.clone2D(bm.targetted), bm.selectedAttack, bm.battleControllerIndex)); bm.selectedMove(); }
        if((tempInt = parent.pokemonOverlay.mouseOverEnemyPokemon(parent.getGuiWidth(), parent.getGuiHeight(), mouseX, mouseY)) != -1)
            if(isValid(tempInt, false)) { bm.selectedActions.add(new ChooseAttack(bm.getUserPokemonPacket().pokemonID, ChooseAttackScreen.clone2D(bm.targetted), bm.selectedAttack, bm.battleControllerIndex)); bm.selectedMove(); }
    }

    /**
     * Row 0 of targetted is the user side and row 1 is the enemy side. tempInt must be a valid
     * index into that row.
     */
    private boolean isValid(int tempInt, boolean isUser) {
        if(isUser) { if(bm.targetted[0][tempInt]) return true; }
        else if(bm.targetted[1][tempInt]) return true;
        return false;
    }
}
