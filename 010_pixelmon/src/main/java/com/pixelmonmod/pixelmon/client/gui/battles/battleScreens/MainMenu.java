/*
 * Root battle menu with a two-by-two grid of Fight, Bag, Pokémon and Run buttons over the battle
 * panel. click tests the mouse against the same four 48x16 rectangles that drawScreen lays out. It
 * then either changes bm.mode to another screen, or sends a packet and goes to Waiting: Struggle
 * when no move can be used, Flee when running is allowed. A refused switch or escape only adds a
 * message.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.PixelmonMovesetData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.Flee;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetStruggle;
import com.pixelmonmod.pixelmon.database.DatabaseMoves;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class MainMenu extends BattleScreen {
	public MainMenu(GuiBattle parent) {
		super(parent, BattleMode.MainMenu);
	}

	@Override
	public void drawScreen(int width, int height, int mouseX, int mouseY) {
		parent.setCameraToPixelmon();
		field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui1);
		GL11.glColor4f(1, 1, 1, 1);
		GuiHelper.drawImageQuad(width / 2 - parent.getGuiWidth() / 2, height - parent.getGuiHeight(), parent.getGuiWidth(), parent.getGuiHeight(), 0, 0, 1, 0.30416667461395264, field_73735_i);
		parent.drawButton(BattleMode.MainMenu, width / 2 + 31, height - parent.getGuiHeight() + 9, 48, 16, StatCollector.func_74838_a("gui.mainmenu.fight"), mouseX, mouseY, 0);
		// battleGui1 is bound again before each button, so every button draws from that sheet
		// whatever the previous call left bound.
		field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui1);
		parent.drawButton(BattleMode.MainMenu, width / 2 + 31, height - parent.getGuiHeight() + 35, 48, 16, StatCollector.func_74838_a("gui.mainmenu.bag"), mouseX, mouseY, 1);
		field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui1);
		parent.drawButton(BattleMode.MainMenu, width / 2 + 90, height - parent.getGuiHeight() + 9, 48, 16, StatCollector.func_74838_a("gui.mainmenu.pokemon"), mouseX, mouseY, 2);
		field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui1);
		parent.drawButton(BattleMode.MainMenu, width / 2 + 90, height - parent.getGuiHeight() + 35, 48, 16, StatCollector.func_74838_a("gui.mainmenu.run"), mouseX, mouseY, 3);
		// The prompt is shown only once the user's Pokémon is known; $p in the translation is
		// replaced by its localized species name.
		if (bm.getUserPokemonPacket() != null)
			func_73731_b(field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.mainmenu.whatdo").replace("$p", EntityPixelmon.getLocalizedName(bm.getUserPokemonPacket().name)), width / 2 - 130, height - 35, 0xFFFFFF);
	}

	@Override
	public void click(int width, int height, int mouseX, int mouseY) {
		// x1 and x2 are the left and right columns, y1 and y2 the top and bottom rows. Fight is
		// x1,y1, Pokémon x2,y1, Bag x1,y2 and Run x2,y2, matching drawScreen.
		int x1 = width / 2 + 31;
		int y1 = height - parent.getGuiHeight() + 9;
		int x2 = width / 2 + 90;
		int y2 = height - parent.getGuiHeight() + 35;
		int w = 48;
		int h = 16;
		if (mouseX > x1 && mouseX < x1 + w && mouseY > y1 && mouseY < y1 + h) {

			PixelmonData poke = this.bm.getUserPokemonPacket();
			// A locked choice move with no PP left forces Struggle even when other moves still
			// have PP; choiceMove -1 means no move is locked.
			if (poke.choiceMove != -1 && poke.moveset[poke.choiceMove].pp <= 0) {
				// Struggle is chosen straight away: targeting is set with -1 for both sides,
				// SetStruggle carries the resulting grid, and the menu goes to Waiting without
				// opening the attack list.
				this.parent.setTargetting(DatabaseMoves.getAttack("Struggle"), -1, -1);
				Pixelmon.network.sendToServer(new SetStruggle(this.bm.getUserPokemonPacket().pokemonID, this.bm.targetted, this.bm.battleControllerIndex));
				bm.mode = BattleMode.Waiting;
				return;
			}

			boolean hasPP = false;
			// Null moveset slots are skipped, and one move with PP above 0 is enough. For example,
			// PP of 0, 0, 3 and 0 leaves hasPP true and opens the attack list.
			for (PixelmonMovesetData a : poke.moveset) {
				if (a != null)
					if (a.pp > 0)
						hasPP = true;
			}

			if (!hasPP) {
				this.parent.setTargetting(DatabaseMoves.getAttack("Struggle"), -1, -1);
				Pixelmon.network.sendToServer(new SetStruggle(this.bm.getUserPokemonPacket().pokemonID, this.bm.targetted, this.bm.battleControllerIndex));
				bm.mode = BattleMode.Waiting;
				return;
			}

			bm.mode = BattleMode.ChooseAttack;
			this.parent.setCameraToPixelmon();
		} else if (mouseX > x2 && mouseX < x2 + w && mouseY > y1 && mouseY < y1 + h) {
			// When switching is barred, the Pokémon screen is not opened and only a message is
			// added.
			if (bm.canSwitch == false) {
				bm.addMessage(StatCollector.func_74838_a("gui.mainmenu.cantswitch"));
			} else
				bm.mode = BattleMode.ChoosePokemon;
		} else if (mouseX > x1 && mouseX < x1 + w && mouseY > y2 && mouseY < y2 + h) {
			bm.mode = BattleMode.ChooseBag;
		} else if (mouseX > x2 && mouseX < x2 + w && mouseY > y2 && mouseY < y2 + h) {
			// If running is not allowed, the trapped message names the Pokémon (nickname, or name
			// when the nickname is empty) when switching is also barred; otherwise the
			// gui.mainmenu.trainer message is shown.
			if (bm.canRunFromBattle()) {
				Pixelmon.network.sendToServer(new Flee(this.bm.getUserPokemonPacket().pokemonID));
				bm.mode = BattleMode.Waiting;
			} else if (bm.canSwitch == false)
				bm.addMessage(StatCollector.func_74838_a("gui.mainmenu.traped").replace("$p", this.bm.getUserPokemon().getNickname().equals("") ? this.bm.getUserPokemon().getName() : this.bm.getUserPokemon().getNickname()));
			else
				bm.addMessage(StatCollector.func_74838_a("gui.mainmenu.trainer"));
		}
	}
}
