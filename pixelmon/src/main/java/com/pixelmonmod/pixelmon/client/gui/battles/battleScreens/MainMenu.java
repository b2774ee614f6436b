/*
 * Draws the top-level battle menu (fight, bag, Pokémon and run buttons beside the battle log) and
 * turns clicks into mode changes or actions on bm. render paints the panel, buttons and log each
 * frame, and also ends the current Pokémon's choice at once if its health is zero or below. click
 * gives the log the first chance at the click, then the back arrow, then the four buttons. Both
 * methods use the same hard-coded rectangles, so moving a button means changing both.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.action.type.StruggleBattleAction;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleActionPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class MainMenu extends BattleScreen {

    public MainMenu(com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen parent) {
        super(parent, BattleMode.MAIN_MENU);
    }

    @Override
    public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {        
        // A current Pokémon with no health cannot pick an action, so selectedMove is called and
        // nothing is drawn this frame.
        if (bm.getCurrentPokemon() != null && bm.getCurrentPokemon().health.get() <= 0) {
        	bm.selectedMove();
        	return;
        }
        
        // Whether any action is queued decides later whether the back arrow can be shown.
        ScreenHelper.drawImageQuad(Resources.battleGui, graphics, width / 2f - parent.getGuiWidth() / 2f, height - parent.getGuiHeight(), parent.getGuiWidth(), parent.getGuiHeight(), 0.0f, 0.0f, 1.0f, 0.30416667461395264f, 0);
        // The buttons form a 2x2 grid of 48x16 boxes, with columns at width/2 + 31 and width/2 +
        // 90 and rows 9 and 35 pixels below the panel's top; click tests the same boxes.
        drawButton(graphics, width / 2 + 31, height - parent.getGuiHeight() + 9, 48, 16, Component.translatable("gui.mainmenu.fight"), false, mouseX, mouseY);
        
        drawButton(graphics, width / 2 + 31, height - parent.getGuiHeight() + 35, 48, 16, Component.translatable("gui.mainmenu.bag"), false, mouseX, mouseY);
        
        drawButton(graphics, width / 2 + 90, height - parent.getGuiHeight() + 9, 48, 16, Component.translatable("gui.mainmenu.pokemon"), false, mouseX, mouseY);
        
        drawButton(graphics, width / 2 + 90, height - parent.getGuiHeight() + 35, 48, 16, Component.translatable("gui.mainmenu.run"), false, mouseX, mouseY);
        PixelmonClientData userPokemon = bm.getCurrentPokemon();
        if (userPokemon != null) {
            // The prompt names the Pokémon asked about, behind any battle message still to be read.
            if (!bm.hasMoreMessages()) parent.battleLog.setActiveMessage(Component.translatable("gui.mainmenu.whatdo", userPokemon.getDisplayName()));
        }
        // The log runs from the panel's left edge to width/2 + 20, ending 11 pixels before the
        // button column at width/2 + 31, so it never covers a button.
        parent.battleLog.drawElement(graphics, width / 2 - parent.getGuiWidth() / 2, height - parent.getGuiHeight(), parent.getGuiWidth() / 2 + 20, parent.getGuiHeight(), true);

        if (!bm.selectedActions.isEmpty()) {
            // Back-arrow hover box: strictly between width/2 - 148 and width/2 - 137 across, and
            // height - 11 and height - 1 down; it is tinted with a translucent fill.
            if (mouseX < width / 2 - 137 && mouseX > width / 2 - 148 && mouseY > height - 11 && mouseY < height - 1) {
                graphics.fill(width / 2 - 148, height - 11, width / 2 - 137, height - 1, 0x805A5AB4);
            }
        }
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        // A click on the log's arrows scrolls it; on the log with a message waiting, it is read.
        if (parent.battleLog.processUpDown(mouseX, mouseY)) return;
        // Returning here means one click reads at most one message and never also presses a
        // button.
        if (parent.battleLog.withinBounds(mouseX, mouseY) && bm.hasMoreMessages()) { parent.battleLog.acknowledge(); return; }
        // Back arrow: undo the last selected action
        if (!bm.selectedActions.isEmpty()) {
            if (mouseX < width / 2 - 137 && mouseX > width / 2 - 148 && mouseY > height - 11 && mouseY < height - 1) {
            	// An action is removed only while currentPokemon is above 0, and the index steps
            	// back with it. For example, index 2 with two queued actions leaves index 1 and
            	// one action; at index 0 nothing is removed and the menu is only reset.
            	if(bm.currentPokemon > 0) {
                    bm.currentPokemon--;
                    bm.selectedActions.remove(bm.selectedActions.size() - 1);
            	}
                bm.setMode(BattleMode.MAIN_MENU);
                return;
            }
        }
        // x1/y1 is fight, x2/y1 is Pokémon, x1/y2 is bag and x2/y2 is run. All tests are strict,
        // so a click exactly on a border hits nothing.
        int x1 = width / 2 + 31;
        int y1 = height - parent.getGuiHeight() + 9;
        int x2 = width / 2 + 90;
        int y2 = height - parent.getGuiHeight() + 35;
        int w = 48;
        int h = 16;
        if (mouseX > x1 && mouseX < x1 + w && mouseY > y1 && mouseY < y1 + h) {
            Moveset poke = getMoveset();
        	boolean canAttack = false;
        	// A move counts when it has PP left and is not disabled; null slots are skipped.
        	for(Attack move : poke) {
        		if(move != null && move.pp > 0 && !move.getDisabled()) {
        			canAttack = true;
        		}
        	}
        	
        	if(!canAttack) {
        		
        		// With no usable move Struggle is queued at once, skipping ChooseAttack, aimed at
        		// the opposing side.
        		bm.selectedActions.add(new BattleActionPacket(bm.battleControllerIndex, new StruggleBattleAction(bm.getCurrentPokemon().pokemonUUID, new boolean[][]{{false}, {true}})));
        		bm.selectedMove();
        	} else {
        		bm.setMode(BattleMode.CHOOSE_ATTACK);
        	}
        } else if (mouseX > x2 && mouseX < x2 + w && mouseY > y1 && mouseY < y1 + h) {
            // When switching is blocked, only a line is added to the log and the mode stays unchanged.
            if (!bm.canSwitch())
                parent.battleLog.forceAddMessage(Component.translatable("gui.mainmenu.cantswitch"));
            else
                bm.setMode(BattleMode.CHOOSE_POKEMON);
        } else if (mouseX > x1 && mouseX < x1 + w && mouseY > y2 && mouseY < y2 + h)
            bm.setMode(BattleMode.CHOOSE_BAG);
        else if (mouseX > x2 && mouseX < x2 + w && mouseY > y2 && mouseY < y2 + h) {
            if (bm.canRunFromBattle()) {
                // Running is refused once any action is queued for this turn.
                if (bm.selectedActions.isEmpty()) {
                    bm.selectRunAction(bm.getCurrentPokemon().pokemonUUID);
                } else {
                    parent.battleLog.forceAddMessage(Component.translatable("gui.mainmenu.already"));
                }
            } else {
                // The trapped message names the current Pokémon when canFlee is false; every other
                // refusal shows the trainer message.
                if (bm.canFlee == false && bm.getCurrentPokemon() != null)
                    parent.battleLog.forceAddMessage(Component.translatable("gui.mainmenu.traped", bm.getCurrentPokemon().getDisplayName()));
                else
                    parent.battleLog.forceAddMessage(Component.translatable("gui.mainmenu.trainer"));
            }
        }
    }

}
