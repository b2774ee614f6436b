/*
 * Lets the player pick a move for the Pokémon whose turn it is. It draws up to four moves from
 * getMoveset in a two-by-two grid, the gimmick toggles that offeredGimmicks allows, and the PP and
 * type of the move under the mouse. A click on a usable move either stores its slot in
 * bm.selectedAttack and switches to target choice, or queues a BattleActionPacket aimed at the
 * default targets and calls bm.selectedMove. The gimmicks array is shared state: clicks flip its
 * entries, and attack, called here and from the target screen, reads and then clears them, so
 * toggles stay on until a move is sent. The small box at the bottom right returns to the main
 * menu.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.action.type.AttackBattleAction;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.TargetingInfo;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UseZMovePacket;
import com.pixelmonmod.pixelmon.items.heldItems.MegaStoneItem;
import com.pixelmonmod.pixelmon.items.heldItems.ZCrystalItem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class ChooseAttackScreen extends BattleScreen {

    /**
     * Default targets for moves sent without a target choice. The rows follow bm.targetted, which
     * the target screen reads with row 0 as the user's side and row 1 as the enemy's, so this aims
     * at the first enemy slot only.
     */
    private boolean[][] targetted = {{false}, {true}};
    /**
     * The gimmicks toggled on for the move chosen next: Mega Evolution, Dynamax, Terastallization, Z-Move. The Z-Move's
     * toggle stands where Mega Evolution's does: a Pokémon holds either its Mega Stone or a Z-Crystal, never both.
     */
    private final boolean[] gimmicks = new boolean[4];
    /**
     * Labels in the same order as gimmicks, so index i names toggle i.
     */
    private static final String[] GIMMICK_KEYS = {"gui.battle.megaevolve", "gui.battle.dynamax", "gui.battle.terastallize", "gui.battle.zmove"};

    public ChooseAttackScreen(com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen parent){
        super(parent, BattleMode.CHOOSE_ATTACK);
    }

    @Override
    public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        ScreenHelper.drawImageQuad(Resources.battleGui, graphics, width / 2f - (parent.getGuiWidth() / 2f), height - parent.getGuiHeight(), parent.getGuiWidth(), parent.getGuiHeight(), 0, 0, 1, 146f / 480f, 0);

        Moveset moveset = getMoveset();
        // With no Pokémon to act for, getMoveset gives null and only the backdrop is drawn.
        if(moveset == null) return;
        int numMoves = moveset.size();
        // An empty first slot counts as no moves at all, so no button or hover detail is drawn
        // even if later slots hold moves.
        if(moveset.get(0) == null || moveset.get(0).getMove() == null) numMoves = 0;

        // Slots fill left to right, then top to bottom: 0 and 1 on the row at +9, 2 and 3 on the
        // row at +33, each 87 by 20. Click tests the same boxes.
        if(numMoves > 0) drawButton(graphics, width / 2 - 141, height - parent.getGuiHeight() + 9, 87, 20, moveset.get(0).getMove().getTranslatedName(), moveset.get(0).getDisabled(), mouseX, mouseY);
        if(numMoves > 1) { drawButton(graphics, width / 2 - 50, height - parent.getGuiHeight() + 9, 87, 20, moveset.get(1).getMove().getTranslatedName(), moveset.get(1).getDisabled(), mouseX, mouseY); }
        if(numMoves > 2) { drawButton(graphics, width / 2 - 141, height - parent.getGuiHeight() + 33, 87, 20, moveset.get(2).getMove().getTranslatedName(), moveset.get(2).getDisabled(), mouseX, mouseY); }
        if(numMoves > 3) { drawButton(graphics, width / 2 - 50, height - parent.getGuiHeight() + 33, 87, 20, moveset.get(3).getMove().getTranslatedName(), moveset.get(3).getDisabled(), mouseX, mouseY); }

        // The back box, 11 by 10 at the bottom right, gets a half-transparent highlight under the
        // mouse; click tests the same bounds.
        if(mouseX > width / 2 + 137 && mouseX < width / 2 + 148 && mouseY > height - 11 && mouseY < height - 1) {
            graphics.fill(width / 2 + 137, height - 11, width / 2 + 148, height - 1, 0x805A5AB4);
        }

        // The gimmicks the player and this Pokémon can use, each a toggle sent with the move.
        boolean[] offered = offeredGimmicks();
        // Offered toggles sit 30 apart from width / 2 + 45; i % 3 gives offsets 0, 30, 60 and 0
        // for i = 0 to 3, and a gold outline marks a toggle that is on.
        for (int i = 0; i < 4; i++) {
            if (offered[i]) {
                drawButton(graphics, width / 2 + 45 + i % 3 * 30, height - parent.getGuiHeight() + 46, 28, 12, Component.translatable(GIMMICK_KEYS[i]), false, mouseX, mouseY);
                if (gimmicks[i]) graphics.renderOutline(width / 2 + 45 + i % 3 * 30, height - parent.getGuiHeight() + 46, 28, 12, 0xFFFFD700);
            }
        }

        // The move under the mouse, by the grid above. An empty slot shows no PP or type.
        int over = mouseX > width / 2 - 141 && mouseX < width / 2 + 37 && mouseY > height - parent.getGuiHeight() + 9 && mouseY < height - parent.getGuiHeight() + 53 ? (mouseY < height - parent.getGuiHeight() + 33 ? 0 : 2) + (mouseX > width / 2 - 50 ? 1 : 0) : -1;
        // over is row * 2 + column across the grid's whole span, gaps included. A mouse at width /
        // 2 - 40 and 40 below the menu's top is in row 1 (at or past +33) and column 1 (right of
        // -50), so slot 3. It must also be below numMoves to show anything.
        if (over >= 0 && over < numMoves && moveset.get(over) != null) {
            Attack attack = moveset.get(over);
            // PP shows as current over maximum, from the moveset that getMoveset built, in white.
            ScreenHelper.drawCenteredString(graphics, Component.translatable("nbt.pp.name").append(" " + attack.pp + '/' + attack.getMaxPP()), width / 2 + 99, height - parent.getGuiHeight() + 18, 16777215);
            ScreenHelper.drawCenteredString(graphics, Component.translatable("gui.battle.type").append(" ").append(attack.getType().value().name()), width / 2 + 99, height - parent.getGuiHeight() + 33, attack.getType().value().color().getRGB());
        }
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        // The back box is tested before every other hit test and returns to the main menu.
        if(mouseX > width / 2 + 137 && mouseX < width / 2 + 148 && mouseY > height - 11 && mouseY < height - 1) {
            bm.setMode(BattleMode.MAIN_MENU);
            return;
        }

        // A click on an offered toggle only flips it and ends the click, so the same click never
        // also picks a move.
        boolean[] offered = offeredGimmicks();
        for (int i = 0; i < 4; i++) {
            if (offered[i] && mouseX > width / 2 + 45 + i % 3 * 30 && mouseX < width / 2 + 73 + i % 3 * 30 && mouseY > height - parent.getGuiHeight() + 46 && mouseY < height - parent.getGuiHeight() + 58) {
                gimmicks[i] = !gimmicks[i];
                return;
            }
        }

        int x1 = width / 2 - 141, x2 = width / 2 - 50, y1 = height - parent.getGuiHeight() + 9, y2 = height - parent.getGuiHeight() + 33, w = 87, h = 20;
        Moveset moveset = getMoveset();
        if(moveset == null) return;
        int numMoves = moveset.size();

        // Each branch needs the slot to exist and canUseMove to pass. A move that can choose
        // targets goes to the target screen with its slot in bm.selectedAttack; any other is
        // queued at once with a fresh copy of the default targets, and bm.selectedMove is called.
        if(mouseX > x1 && mouseX < x1 + w && mouseY > y1 && mouseY < y1 + h && numMoves > 0 && moveset.get(0).canUseMove()){
            if(canSelectTarget(moveset.get(0))) { bm.selectedAttack = 0; bm.setMode(BattleMode.CHOOSE_TARGETS); }
            else { bm.selectedActions.add(new BattleActionPacket(bm.battleControllerIndex, attack(0, clone2D(targetted)))); bm.selectedMove(); }
        }
        else if(mouseX > x2 && mouseX < x2 + w && mouseY > y1 && mouseY < y1 + h && numMoves > 1 && moveset.get(1).canUseMove()) {
            if(canSelectTarget(moveset.get(1))) { bm.selectedAttack = 1; bm.setMode(BattleMode.CHOOSE_TARGETS); }
            else { bm.selectedActions.add(new BattleActionPacket(bm.battleControllerIndex, attack(1, clone2D(targetted)))); bm.selectedMove(); }
        }
        else if(mouseX > x1 && mouseX < x1 + w && mouseY > y2 && mouseY < y2 + h && numMoves > 2 && moveset.get(2).canUseMove()) {
            if(canSelectTarget(moveset.get(2))) { bm.selectedAttack = 2; bm.setMode(BattleMode.CHOOSE_TARGETS); }
            else { bm.selectedActions.add(new BattleActionPacket(bm.battleControllerIndex, attack(2, clone2D(targetted)))); bm.selectedMove(); }
        }
        else if(mouseX > x2 && mouseX < x2 + w && mouseY > y2 && mouseY < y2 + h && numMoves > 3 && moveset.get(3).canUseMove()) {
            if(canSelectTarget(moveset.get(3))) { bm.selectedAttack = 3; bm.setMode(BattleMode.CHOOSE_TARGETS); }
            else { bm.selectedActions.add(new BattleActionPacket(bm.battleControllerIndex, attack(3, clone2D(targetted)))); bm.selectedMove(); }
        }
    }

    /**
     * The gimmicks offered: Mega Evolution when the player may and the Pokémon holds its Mega Stone,
     * Dynamax and Terastallization when the player may, the Z-Move when the Pokémon holds a Z-Crystal.
     */
    private boolean[] offeredGimmicks() {
        // The acting Pokémon is looked up in the client's party by UUID; when none is found, only
        // the Dynamax and Terastallize entries can be true.
        com.pixelmonmod.pixelmon.api.pokemon.Pokemon pokemon = bm.getCurrentPokemon() == null ? null : ClientStorageManager.party().find(bm.getCurrentPokemon().pokemonUUID);
        // A Mega Stone counts only when its species matches the holder's, so a stone for another
        // species offers nothing.
        boolean stone = pokemon != null && pokemon.getHeldItemAsItemHeld() instanceof MegaStoneItem megaStone && pokemon.getSpecies() != null && pokemon.getSpecies().is(megaStone.species);
        return new boolean[]{bm.canMegaEvolve && stone, bm.canDynamax && !bm.dynamaxDisabled, bm.canTerastallize, pokemon != null && pokemon.getHeldItemAsItemHeld() instanceof ZCrystalItem};
    }

    /**
     * The move at the index with the targets, Mega Evolving or Dynamaxing (both sent as evolving: without a
     * Mega Stone the Pokémon Dynamaxes) and Terastallizing as toggled; the toggles are then cleared. A toggled Z-Move is
     * sent first (the server makes the move its Z-Move when the crystal fits it).
     */
    AttackBattleAction attack(int index, boolean[][] targets) {
        // Needs a current Pokémon; the Z-Move request goes out before the action is built and
        // queued.
        if (gimmicks[3]) NetworkHelper.sendToServer(new UseZMovePacket(bm.getCurrentPokemon().pokemonUUID, true));
        AttackBattleAction action = new AttackBattleAction(bm.getCurrentPokemon().pokemonUUID, index, targets, gimmicks[0] || gimmicks[1], gimmicks[2]);
        // Cleared once per built action, so the next choice starts with every toggle off.
        java.util.Arrays.fill(gimmicks, false);
        return action;
    }

    /**
     * Decides whether a move needs the target screen, trying the rules in order. A move that hits
     * the opposite and adjacent foes but no adjacent ally never does, Me First excepted. One that
     * can hit itself and an adjacent ally, but not all, does when the team has more than one
     * Pokémon. One that hits neither itself nor an adjacent foe does not with a team of one. Any
     * other that hits neither all nor itself does when either side shows more than one Pokémon.
     */
    private boolean canSelectTarget(Attack attack){
        TargetingInfo info = attack.getMove().getTargetingInfo();

        if(info.hitsOppositeFoe && info.hitsAdjacentFoe && !info.hitsAdjacentAlly && !attack.getMove().getAttackName().equals("Me First")) return false;
        else if (info.hitsSelf && info.hitsAdjacentAlly && !info.hitsAll && bm.teamPokemon.size() > 1) return true;
        else if (!info.hitsSelf && !info.hitsAdjacentFoe && bm.teamPokemon.size() == 1) return false;
        else if (!info.hitsAll && !info.hitsSelf && (bm.teamPokemon.size() > 1 || bm.displayedEnemyPokemon.length > 1)) return true;

        // Example: with one Pokémon per side, both sizes are 1, so a move aimed at one foe meets
        // none of the true cases above and lands here, to be sent at the default targets.
        return false;
    }

    /**
     * Copies each row so the queued action keeps its own targets; later changes to the source
     * arrays cannot alter it.
     */
    static boolean[][] clone2D(boolean[][] array) {
        boolean[][] clonedArray = new boolean[array.length][];
        for (int i = 0; i < array.length; i++)
            clonedArray[i] = array[i].clone();
        return clonedArray;
    }
}
