/*
 * Second step of picking a move: it prompts with the name of the move whose slot bm.selectedAttack
 * holds, so that index must be set before this mode opens. Hovering over a Pokémon on either side
 * hands its slot to parent.setTargetting. Clicking one that bm.targetted marks queues the attack
 * through the attack screen's attack method, which applies and clears the gimmick toggles. The
 * bottom-right box goes back to the move grid.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleActionPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class ChooseTargets extends BattleScreen {

    public ChooseTargets(com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen parent){
        super(parent, BattleMode.CHOOSE_TARGETS);
    }

    /**
     * Rebuilds the moveset on each call and takes the slot chosen on the attack screen.
     */
    private Attack selectedAttack() {
        return getMoveset().get(bm.selectedAttack);
    }

    @Override
    public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        ScreenHelper.drawImageQuad(Resources.battleGui, graphics, width / 2f - (parent.getGuiWidth() / 2f), height - parent.getGuiHeight(), parent.getGuiWidth(), parent.getGuiHeight(), 0, 0, 1, 146f / 480f, 0);
        // The translated prompt names the selected move.
        ScreenHelper.drawCenteredString(graphics, Component.translatable("battlecontroller.targets", selectedAttack().getMove().getTranslatedName()), width / 2, height - 35, 16777215);

        int tempInt;
        // The hovered slot is passed with -1 for the side not hovered: the enemy index comes
        // first, then the user's.
        if((tempInt = parent.pokemonOverlay.mouseOverUserPokemon(width, height, parent.getGuiWidth(), parent.getGuiHeight(), mouseX, mouseY)) != -1)
            parent.setTargetting(selectedAttack(), -1, tempInt);
        if((tempInt = parent.pokemonOverlay.mouseOverEnemyPokemon(parent.getGuiWidth(), parent.getGuiHeight(), mouseX, mouseY)) != -1)
            parent.setTargetting(selectedAttack(), tempInt, -1);

        if(mouseX > width / 2 + 137 && mouseX < width / 2 + 148 && mouseY > height - 11 && mouseY < height - 1) {
            graphics.fill(width / 2 + 137, height - 11, width / 2 + 148, height - 1, 0x805A5AB4);
        }
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        // Going back keeps any gimmick toggles, since only attack clears them.
        if(mouseX > width / 2 + 137 && mouseX < width / 2 + 148 && mouseY > height - 11 && mouseY < height - 1) { bm.setMode(BattleMode.CHOOSE_ATTACK); return; } //back button

        int tempInt;
        // A copy of bm.targetted goes into the packet, so later edits to it leave the queued
        // action unchanged.
        if((tempInt = parent.pokemonOverlay.mouseOverUserPokemon(width, height, parent.getGuiWidth(), parent.getGuiHeight(), (int) mouseX, (int) mouseY)) != -1)
            if(isValid(tempInt, true)) { bm.selectedActions.add(new BattleActionPacket(bm.battleControllerIndex, parent.getChooseAttackScreen().attack(bm.selectedAttack, ChooseAttackScreen.clone2D(bm.targetted)))); bm.selectedMove(); }
        if((tempInt = parent.pokemonOverlay.mouseOverEnemyPokemon(parent.getGuiWidth(), parent.getGuiHeight(), (int) mouseX, (int) mouseY)) != -1)
            if(isValid(tempInt, false)) { bm.selectedActions.add(new BattleActionPacket(bm.battleControllerIndex, parent.getChooseAttackScreen().attack(bm.selectedAttack, ChooseAttackScreen.clone2D(bm.targetted)))); bm.selectedMove(); }
    }

    /**
     * Row 0 of bm.targetted is the user's side and row 1 the enemy's; the slot must fall within
     * that row.
     */
    private boolean isValid(int tempInt, boolean isUser) {
        if(isUser) { if(bm.targetted[0][tempInt]) return true; }
        else if(bm.targetted[1][tempInt]) return true;
        return false;
    }
}
