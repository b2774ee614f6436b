package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.TargetingInfo;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.PixelmonMovesetData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttack;
import com.pixelmonmod.pixelmon.enums.BattleMode;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.text.translation.I18n;

public class ChooseAttackScreen extends BattleScreen {

    public ChooseAttackScreen(GuiBattle parent){
        super(parent, BattleMode.ChooseAttack);
    }

    @Override
    public void drawScreen(int width, int height, int mouseX, int mouseY) {
        field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        // Only the top 146 of the sheet's 480 texture rows (about 0.304) are stretched over the
        // whole panel.
        GuiHelper.drawImageQuad(width / 2 - (parent.getGuiWidth() / 2), height - parent.getGuiHeight(), parent.getGuiWidth(), parent.getGuiHeight(), 0, 0, 1, 146f / 480f, field_73735_i);

        // Without a user Pokémon packet, only the background is drawn.
        if(bm.getUserPokemonPacket() == null) return;
        PixelmonMovesetData[] moveset = bm.getUserPokemonPacket().moveset;
        int numMoves = bm.getUserPokemonPacket().numMoves;
        // Only slot 0 is null-checked, so numMoves must never count more slots than the moveset
        // actually fills.
        if(moveset[0] == null || moveset[0].getAttack()==null || moveset[0].getAttack().baseAttack == null) numMoves = 0;

        // Moves form a 2x2 grid of 87x20 buttons: columns at center -141 and -50, rows 9 and 33
        // below the panel top. click() repeats these numbers, so change both together.
        if(numMoves > 0) parent.drawButton(BattleMode.ChooseAttack, width / 2 - 141, height - parent.getGuiHeight() + 9, 87, 20, I18n.func_74838_a(moveset[0].getAttack().baseAttack.getLocalizedName()), moveset[0].disabled, mouseX, mouseY, 0);
        // The sheet is rebound before each later button so every button draws from it whatever the
        // previous drawButton call left bound.
        if(numMoves > 1) { field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2); parent.drawButton(BattleMode.ChooseAttack, width / 2 - 50, height - parent.getGuiHeight() + 9, 87, 20, I18n.func_74838_a(moveset[1].getAttack().baseAttack.getLocalizedName()), moveset[1].disabled, mouseX, mouseY, 1); }
        if(numMoves > 2) { field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2); parent.drawButton(BattleMode.ChooseAttack, width / 2 - 141, height - parent.getGuiHeight() + 33, 87, 20, I18n.func_74838_a(moveset[2].getAttack().baseAttack.getLocalizedName()), moveset[2].disabled, mouseX, mouseY, 2); }
        if(numMoves > 3) { field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2); parent.drawButton(BattleMode.ChooseAttack, width / 2 - 50, height - parent.getGuiHeight() + 33, 87, 20, I18n.func_74838_a(moveset[3].getAttack().baseAttack.getLocalizedName()), moveset[3].disabled, mouseX, mouseY, 3); }

        // Back-button hover area, an 11x10 box with strict bounds. It must match the hit test in
        // click().
        if(mouseX > width / 2 + 137 && mouseX < width / 2 + 148 && mouseY > height - 11 && mouseY < height - 1) {
            field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2);
            GuiHelper.drawImageQuad(width / 2 + 137, height - 11, 11, 10, 0.9578125f, 0.31458333f, 0.9921875f, 0.35625f, field_73735_i);
        }

        // mouseOverButton indexes the moveset directly, so it must stay within the array's bounds.
        // An empty slot shows no PP or type.
        if (moveset[parent.mouseOverButton] != null) {
            this.func_73732_a(field_146297_k.field_71466_p, I18n.func_74838_a("nbt.pp.name") + ' ' + moveset[parent.mouseOverButton].pp + '/' + moveset[parent.mouseOverButton].ppBase, width / 2 + 99, height - parent.getGuiHeight() + 18, 16777215);
            // When the localized label contains a space, the type name is shifted by one space
            // width to keep the gap.
            int spaceLength = I18n.func_74838_a("gui.battle.type").contains(" ") ? field_146297_k.field_71466_p.func_78256_a(" ") : 0;
            this.func_73731_b(field_146297_k.field_71466_p, I18n.func_74838_a("gui.battle.type"), width / 2 + 95 + spaceLength - field_146297_k.field_71466_p.func_78256_a(I18n.func_74838_a("gui.battle.type") + moveset[parent.mouseOverButton].type.toString()) / 2, height - parent.getGuiHeight() + 33, 16777215);
            field_146297_k.field_71466_p.func_78276_b(I18n.func_74838_a("type." + moveset[parent.mouseOverButton].type.toString().toLowerCase()), width / 2 + 99 + spaceLength - field_146297_k.field_71466_p.func_78256_a(I18n.func_74838_a("gui.battle.type") + I18n.func_74838_a("type." + moveset[parent.mouseOverButton].type.toString().toLowerCase())) / 2 - spaceLength + field_146297_k.field_71466_p.func_78256_a(I18n.func_74838_a("gui.battle.type")), height - parent.getGuiHeight() + 34, moveset[parent.mouseOverButton].type.getColor());
            // Previews the hovered move's targets. -1, -1 means no specific Pokémon is picked.
            parent.setTargetting(moveset[parent.mouseOverButton].getAttack(), -1, -1);
        }
    }

    @Override
    public void click(int width, int height, int mouseX, int mouseY) {
        // The back button is checked before any move, so a click there never selects a move.
        if(mouseX > width / 2 + 137 && mouseX < width / 2 + 148 && mouseY > height - 11 && mouseY < height - 1) {
            bm.mode = BattleMode.MainMenu;
            return;
        }

        int x1 = width / 2 - 141, x2 = width / 2 - 50, y1 = height - parent.getGuiHeight() + 9, y2 = height - parent.getGuiHeight() + 33, w = 87, h = 20;
        // Unlike drawScreen, there is no null check on the packet here.
        PixelmonData poke = bm.getUserPokemonPacket();
        PixelmonMovesetData[] moveset = poke.moveset;
        int numMoves = poke.numMoves;

        // A move is selectable only if its slot is counted, it has PP left and it is not disabled.
        if(mouseX > x1 && mouseX < x1 + w && mouseY > y1 && mouseY < y1 + h && numMoves > 0 && moveset[0].pp > 0 && !moveset[0].disabled){
            // Moves that need a target keep their index and switch to target choice. Others are
            // queued with a copy of the targets, so later target changes leave the queued action
            // unchanged.
            if(canSelectTarget(moveset[0].getAttack())) { bm.selectedAttack = 0; bm.mode = BattleMode.ChooseTargets; }
            else { bm.selectedActions.add(new ChooseAttack(bm.getUserPokemonPacket().pokemonID, clone2D(bm.targetted), 0, bm.battleControllerIndex)); bm.selectedMove(); }
        }
        else if(mouseX > x2 && mouseX < x2 + w && mouseY > y1 && mouseY < y1 + h && numMoves > 1 && moveset[1].pp > 0 && !moveset[1].disabled) {
            if(canSelectTarget(moveset[1].getAttack())) { bm.selectedAttack = 1; bm.mode = BattleMode.ChooseTargets; }
            else { bm.selectedActions.add(new ChooseAttack(bm.getUserPokemonPacket().pokemonID, clone2D(bm.targetted), 1, bm.battleControllerIndex)); bm.selectedMove(); }
        }
        else if(mouseX > x1 && mouseX < x1 + w && mouseY > y2 && mouseY < y2 + h && numMoves > 2 && moveset[2].pp > 0 && !moveset[2].disabled) {
            if(canSelectTarget(moveset[2].getAttack())) { bm.selectedAttack = 2; bm.mode = BattleMode.ChooseTargets; }
            else { bm.selectedActions.add(new ChooseAttack(bm.getUserPokemonPacket().pokemonID, clone2D(bm.targetted), 2, bm.battleControllerIndex)); bm.selectedMove(); }
        }
        else if(mouseX > x2 && mouseX < x2 + w && mouseY > y2 && mouseY < y2 + h && numMoves > 3 && moveset[3].pp > 0 && !moveset[3].disabled) {
            if(canSelectTarget(moveset[3].getAttack())) { bm.selectedAttack = 3; bm.mode = BattleMode.ChooseTargets; }
            else { bm.selectedActions.add(new ChooseAttack(poke.pokemonID, clone2D(bm.targetted), 3, bm.battleControllerIndex)); bm.selectedMove(); }
        }
    }

    /**
     * The first rule that matches decides, so their order matters. For example, a move hitting the
     * opposite and adjacent foes but no adjacent ally skips target choice unless it is Me First.
     */
    private boolean canSelectTarget(Attack attack){
        TargetingInfo info = attack.baseAttack.targetingInfo;

        if(info.hitsOppositeFoe && info.hitsAdjacentFoe && !info.hitsAdjacentAlly && !attack.isAttack("Me First")) return false;
        else if (info.hitsSelf && info.hitsAdjacentAlly && !info.hitsAll && bm.teamPokemon.length > 1) return true;
        else if (!info.hitsSelf && !info.hitsAdjacentFoe && bm.teamPokemon.length == 1) return false;
        else if (!info.hitsAll && !info.hitsSelf && (bm.teamPokemon.length > 1 || bm.displayedEnemyPokemon.length > 1)) return true;

        return false;
    }

    /**
     * Copies every row, so the result shares no array with the input. A null row throws.
     */
    static boolean[][] clone2D(boolean[][] array) {
        boolean[][] clonedArray = new boolean[array.length][];
        for (int i = 0; i < array.length; i++)
            clonedArray[i] = (boolean[])array[i].clone();
        return clonedArray;
    }
}
