package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.PixelmonMovesetData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetStruggle;
import com.pixelmonmod.pixelmon.database.DatabaseMoves;
import com.pixelmonmod.pixelmon.enums.BattleMode;
import com.pixelmonmod.pixelmon.util.RegexPatterns;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.text.translation.I18n;

public class MainMenu extends BattleScreen {

    public MainMenu(GuiBattle parent) {
        super(parent, BattleMode.MainMenu);
    }

    @Override
    public void drawScreen(int width, int height, int mouseX, int mouseY) {        
        // With a user Pokémon at zero or negative health no menu is drawn; bm.selectedMove() is
        // called and the frame ends here.
        if (bm.getUserPokemonPacket() != null && bm.getUserPokemonPacket().health <= 0) {
        	bm.selectedMove();
        	return;
        }
        
        // The background texture depends on whether any action is queued; the same test later
        // decides whether the back arrow can be shown.
        if (!bm.selectedActions.isEmpty())
            field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui1B);
        else
        	field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui1);
        
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        GuiHelper.drawImageQuad(width / 2 - parent.getGuiWidth() / 2, height - parent.getGuiHeight(), parent.getGuiWidth(), parent.getGuiHeight(), 0.0, 0.0, 1.0, 0.30416667461395264, field_73735_i);
        // Buttons sit in columns at width/2 + 31 and + 90 and rows at +9 and +35 below the GUI
        // top, each 48 by 16; click() repeats this geometry, so both must change together.
        parent.drawButton(BattleMode.MainMenu, width / 2 + 31, height - parent.getGuiHeight() + 9, 48, 16, I18n.func_74838_a("gui.mainmenu.fight"), mouseX, mouseY, 0);
        
        // Rebinding battleGui1 before each remaining button keeps them on that texture even when
        // the background used battleGui1B.
        field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui1);
        parent.drawButton(BattleMode.MainMenu, width / 2 + 31, height - parent.getGuiHeight() + 35, 48, 16, I18n.func_74838_a("gui.mainmenu.bag"), mouseX, mouseY, 1);
        
        field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui1);
        parent.drawButton(BattleMode.MainMenu, width / 2 + 90, height - parent.getGuiHeight() + 9, 48, 16, I18n.func_74838_a("gui.mainmenu.pokemon"), mouseX, mouseY, 2);
        
        field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui1);
        parent.drawButton(BattleMode.MainMenu, width / 2 + 90, height - parent.getGuiHeight() + 35, 48, 16, I18n.func_74838_a("gui.mainmenu.run"), mouseX, mouseY, 3);
        PixelmonData userPokemon = bm.getUserPokemonPacket();
        // Without a user Pokémon packet the prompt line is left out.
        if (userPokemon != null) {
            String nickname = userPokemon.getNickname();
            func_73731_b(field_146297_k.field_71466_p, RegexPatterns.$_P_VAR.matcher(I18n.func_74838_a("gui.mainmenu.whatdo")).replaceAll(nickname), width / 2 - 130, height - 35, 0xFFFFFF);
        }

        if (!bm.selectedActions.isEmpty()) {
            // This back-arrow hit box uses strict bounds and matches the one in click().
            if (mouseX < width / 2 - 137 && mouseX > width / 2 - 148 && mouseY > height - 11 && mouseY < height - 1) {
                field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui1B);
                GuiHelper.drawImageQuad(width / 2 - 148, height - 11, 11, 10, 11f / 1408f, 0.31458333134651184, 0.04218750074505806, 0.35624998807907104, field_73735_i);
            }
        }
    }

    @Override
    public void click(int width, int height, int mouseX, int mouseY) {
        // Back arrow: undo the last selected action
        if (!bm.selectedActions.isEmpty()) {
            if (mouseX < width / 2 - 137 && mouseX > width / 2 - 148 && mouseY > height - 11 && mouseY < height - 1) {
            	// Only steps back while currentPokemon is above zero. Dropping the last queued
            	// action together with the index undoes one Pokémon's choice. At zero nothing is
            	// removed, but the click is still consumed and the mode reset.
            	if(bm.currentPokemon > 0) {
                    bm.currentPokemon--;
                    bm.selectedActions.remove(bm.selectedActions.size() - 1);
	                for (PixelmonData p : ServerStorageDisplay.pokemon) {
	                    if (p != null)
	                        p.selected = false;
	                }
            	}
                bm.mode = BattleMode.MainMenu;
                return;
            }
        }
        // Fight is (x1, y1), Pokémon (x2, y1), Bag (x1, y2) and Run (x2, y2). Strict comparisons
        // make border pixels miss.
        int x1 = width / 2 + 31;
        int y1 = height - parent.getGuiHeight() + 9;
        int x2 = width / 2 + 90;
        int y2 = height - parent.getGuiHeight() + 35;
        int w = 48;
        int h = 16;
        if (mouseX > x1 && mouseX < x1 + w && mouseY > y1 && mouseY < y1 + h) {
            PixelmonData poke = bm.getUserPokemonPacket();
        	boolean canAttack = false;
        	// A move counts only if its slot is non-null, has PP left and is not disabled. An
        	// empty or all-null moveset leaves canAttack false.
        	for(PixelmonMovesetData move : poke.moveset) {
        		if(move != null && move.pp > 0 && !move.disabled) {
        			canAttack = true;
        		}
        	}
        	
        	if(!canAttack) {
        		
        		// With no usable move Struggle is queued at once, skipping ChooseAttack. Targeting
        		// is set up before the SetStruggle is built, which reads bm.targetted at that
        		// moment.
        		parent.setTargetting(DatabaseMoves.getAttack("Struggle"), -1, -1);
        		bm.selectedActions.add(new SetStruggle(bm.getUserPokemonPacket().pokemonID, bm.targetted, bm.battleControllerIndex));
        		bm.selectedMove();
        	} else {
        		bm.mode = BattleMode.ChooseAttack;
        	}
        } else if (mouseX > x2 && mouseX < x2 + w && mouseY > y1 && mouseY < y1 + h) {
            // When switching is blocked, only a message is added and the mode stays unchanged.
            if (!bm.canSwitch)
                bm.addMessage(I18n.func_74838_a("gui.mainmenu.cantswitch"));
            else
                bm.mode = BattleMode.ChoosePokemon;
        } else if (mouseX > x1 && mouseX < x1 + w && mouseY > y2 && mouseY < y2 + h)
            bm.mode = BattleMode.ChooseBag;
        else if (mouseX > x2 && mouseX < x2 + w && mouseY > y2 && mouseY < y2 + h) {
            if (bm.canRunFromBattle()) {
                // Running is refused once any action is already queued.
                if (bm.selectedActions.isEmpty()) {
                    bm.selectRunAction(bm.getUserPokemonPacket().pokemonID);
                } else {
                    bm.addMessage(I18n.func_74838_a("gui.mainmenu.already"));
                }
            } else {
                // Names the Pokémon by species when its nickname is the empty string.
                if (bm.canFlee == false && bm.getUserPokemon() != null)
                    bm.addMessage(RegexPatterns.$_P_VAR.matcher(I18n.func_74838_a("gui.mainmenu.traped")).replaceAll(bm.getUserPokemon().getNickname().equals("") ? bm.getUserPokemon().getPokemonName() : bm.getUserPokemon().getNickname()));
                else
                    bm.addMessage(I18n.func_74838_a("gui.mainmenu.trainer"));
            }
        }
    }

}
