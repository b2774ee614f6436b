/*
 * Battle screen that lists the player's team, either to switch a Pokémon in or to pick the target
 * of a bag item. Each draw rebuilds two lists from client storage: the team members the battle
 * reports as in battle, and everyone else. The first in-battle entry fills the large left panel,
 * and five rows then show the remaining in-battle entries followed by the party. While an item is
 * being applied, drawing also drives the heal: it starts a HealerTask timer, and once the heal
 * completes it sends the bag packet, consumes one item and moves to Waiting. click maps the mouse
 * onto the same rows and sends a switch request.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.client.gui.battles.HealerTask;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BagPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SwitchPokemon;
import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.enums.EnumPotions;
import com.pixelmonmod.pixelmon.items.ItemData;
import com.pixelmonmod.pixelmon.items.ItemPotion;
import com.pixelmonmod.pixelmon.items.PixelmonItem;

import java.util.ArrayList;
import java.util.Timer;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class ChoosePokemon extends BattleScreen {
	public ChoosePokemon(GuiBattle parent) {
		super(parent, BattleMode.ChoosePokemon);
	}

	public ChoosePokemon(GuiBattle parent, BattleMode mode) {
		super(parent, mode);
	}

	/**
	 * Both lists are rebuilt on every draw and read by click, so click acts on the lists from the
	 * most recent draw.
	 */
	private ArrayList<PixelmonData> inBattle = new ArrayList<PixelmonData>();
	private ArrayList<PixelmonData> inParty = new ArrayList<PixelmonData>();
	/**
	 * Reused for non-revive heals and created on first need; revive heals schedule on their own
	 * local Timer instead.
	 */
	Timer timer;

	@Override
	public void drawScreen(int width, int height, int mouseX, int mouseY) {
		parent.setCameraToPlayer();
		inBattle.clear();
		// Only ids that client storage currently holds are kept, in the battle's team order, so
		// index 0 is the one shown as current.
		for (int[] id : bm.teamPokemon) {
			if(ServerStorageDisplay.has(id)) inBattle.add(ServerStorageDisplay.get(id));
		}
		inParty.clear();
		// Anything in storage that did not match an in-battle entry goes to the party list; the
		// match uses PixelmonData equality through contains.
		for (PixelmonData d : ServerStorageDisplay.pokemon)
			if (!inBattle.contains(d))
				inParty.add(d);

		// && binds tighter than ||, so this runs when healFinished is set, or when healAmount is
		// -1 with a target chosen. It returns before anything is drawn this frame.
		if (bm.healFinished || bm.healAmount == -1 && bm.pixelmonToHeal != null) {
			bm.healFinished = false;
			Pixelmon.network.sendToServer(new BagPacket(this.bm.getUserPokemonPacket().pokemonID, this.bm.pixelmonToHeal.pokemonID, this.bm.itemToUse.id, this.bm.battleControllerIndex));
			this.bm.pixelmonToHeal.isFainted = false;
			// removeItem reads bm.pixelmonToHeal, so it must run before the target is cleared on
			// the next line.
			removeItem(bm.itemToUse);
			this.bm.pixelmonToHeal = null;
			this.bm.mode = BattleMode.Waiting;
			return;
		}

		// Setting isHealing keeps this branch from scheduling another task on later frames, so a
		// heal starts once per selection.
		if (this.bm.mode == BattleMode.ApplyToPokemon && bm.pixelmonToHeal != null && !this.bm.isHealing) {

			// Revive items only work on a fainted target; choosing a conscious one sends the
			// player back to the bag.
			if (Item.func_150899_d(this.bm.itemToUse.id) == PixelmonItems.revive || Item.func_150899_d(this.bm.itemToUse.id) == PixelmonItems.maxRevive) {
				if (bm.pixelmonToHeal.isFainted) {
					this.bm.isHealing = true;
					Timer timer = new Timer();
					// HealerTask runs every 100 ms after a first delay of 100 ms.
					timer.scheduleAtFixedRate(new HealerTask(), 100, 100);
				} else
					this.bm.mode = BattleMode.ChooseBag;
			} else {
				this.bm.isHealing = true;
				if (timer == null) {
					this.timer = new Timer();
				}
				timer.scheduleAtFixedRate(new HealerTask(), 100, 100);
			}
		}

		field_146297_k.field_71446_o.func_110577_a(GuiResources.choosePokemon);
		GL11.glColor4f(1, 1, 1, 1);
		// The quad is 203 pixels tall and samples texture V up to 0.79296875, which is 203/256, so
		// the 256-wide panel maps one texel per pixel.
		GuiHelper.drawImageQuad(width / 2 - 128, height - 203, 256, 203, 0, 0, 1, 0.79296875, field_73735_i);
		if (this.bm.mode == BattleMode.ApplyToPokemon) {
			func_73732_a(field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.choosepokemon.select"), width / 2 - 40, height - 23, 0xFFFFFF);
		} else {
			func_73732_a(field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.choosepokemon.sendout"), width / 2 - 40, height - 23, 0xFFFFFF);
		}

		//Back button
		if (bm.mode != BattleMode.EnforcedSwitch) {
			// The back button spans x from width/2+63 to width/2+111 and y from height-27 to
			// height-10. Its highlight is suppressed while a heal runs, and the button is hidden
			// during an enforced switch.
			if (mouseX > width / 2 + 63 && mouseX < width / 2 + 63 + 48 && mouseY > height - 27 && mouseY < height - 27 + 17 && !this.bm.isHealing) {
				field_146297_k.field_71446_o.func_110577_a(GuiResources.choosePokemon);
				GuiHelper.drawImageQuad(width / 2 + 63, height - 27, 48, 17, 0.7734375, 0.8203125, 0.9609375, 0.88671875, field_73735_i);
			}
			func_73731_b(field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.battle.back"), width / 2 + 75, height - 22, 0xFFFFFF);
		}

		//Current Pokemon
		PixelmonData p = inBattle.get(0);
		// The current Pokémon comes from inBattle index 0, which needs at least one team id to
		// resolve in client storage. Its name is the nickname, or the localized species name when
		// the nickname is empty.
		GuiHelper.bindPokemonSprite(p, field_146297_k);
		GuiHelper.drawImageQuad(width / 2 - 121, height - 176, 24, 24, 0, 0, 1, 1, field_73735_i);
		parent.drawHealthBar(width / 2 - 85, height - 135, 56, 9, p);
		field_146297_k.field_71446_o.func_110577_a(GuiResources.choosePokemon);
		GuiHelper.drawImageQuad(width / 2 - 95, height - 135, 61, 9, 0.3359375, 0.9375, 0.57421875, 0.97265625, field_73735_i);
		func_73732_a(field_146297_k.field_71466_p, p.health + "/" + p.hp, width / 2 - 59, height - 123, 0xFFFFFF);
		func_73731_b(field_146297_k.field_71466_p, p.nickname.equals("") ? EntityPixelmon.getLocalizedName(p.name) : p.nickname, width / 2 - 90, height - 161, 0xFFFFFF);
		func_73731_b(field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.overlay1v1.lv") + p.lvl, width / 2 - 90, height - 148, 0xFFFFFF);
		field_146297_k.field_71446_o.func_110577_a(GuiResources.choosePokemon);
		if (p.gender == Gender.Male) {
			GuiHelper.drawImageQuad(width / 2 - 60, height - 149, 6, 9, 0.125, 0.8125, 0.1484375, 0.84765625, field_73735_i);
		} else if (p.gender == Gender.Female) {
			GuiHelper.drawImageQuad(width / 2 - 60, height - 149, 6, 9, 0.125, 0.8515625, 0.1484375, 0.88671875, field_73735_i);
		}

		// Resolved once and reused below to tell revive items, which only target fainted Pokémon,
		// from other items; null when no item is chosen.
		Item item = (bm.itemToUse != null) ? Item.func_150899_d(bm.itemToUse.id) : null;
		//CurrentPokemon selected
		if (bm.mode == BattleMode.ApplyToPokemon && !bm.isHealing && !(item instanceof ItemPotion && (((ItemPotion) item).type == EnumPotions.MaxRevive || ((ItemPotion) item).type == EnumPotions.Revive))) {
			// The current Pokémon can be picked as an item target for any item except revives, so
			// only then does it get a hover highlight.
			if (mouseX > width / 2 - 120 && mouseX < width / 2 - 21 && mouseY > height - 165 && mouseY < height - 113) {
				field_146297_k.field_71446_o.func_110577_a(GuiResources.selectCurrentPokemon);
				GuiHelper.drawImageQuad(width / 2 - 120, height - 165, 89, 52, 0, 0, 1, 1, field_73735_i);
			}

		}

		int pos = -1;
		int inBattleIndex = 1;
		int inPartyIndex = 0;
		// Five rows, 30 pixels apart: in-battle entries from index 1 come first, then the party.
		// For example, with two in battle, row 0 shows inBattle[1] and rows 1 to 4 show inParty[0]
		// to inParty[3]. click uses the same order, so a click lands on the drawn row.
		for (int i = 0; i < 5; i++) {
			PixelmonData pdata;
			if (inBattleIndex < inBattle.size()) {
				pdata = inBattle.get(inBattleIndex++);
			} else {
				pdata = inParty.get(inPartyIndex++);
			}
			pos = i;

			if (pdata != null) {
				GuiHelper.bindPokemonSprite(pdata, field_146297_k);
				GuiHelper.drawImageQuad(width / 2 - 23, height - 192 + pos * 30, 24, 24, 0, 0, 1, 1, field_73735_i);
				parent.drawHealthBar(width / 2 + 65, height - 192 + pos * 30, 56, 9, pdata);
				field_146297_k.field_71446_o.func_110577_a(GuiResources.choosePokemon);
				GuiHelper.drawImageQuad(width / 2 + 55, height - 192 + pos * 30, 61, 9, 0.3359375, 0.9375, 0.57421875, 0.97265625, field_73735_i);
				// Eggs get a label only, with no health text, level or gender marker.
				if (!pdata.isEgg) {
					func_73731_b(field_146297_k.field_71466_p, pdata.health + "/" + pdata.hp, width / 2 + 75, height - 180 + pos * 30, 0xFFFFFF);
					func_73731_b(field_146297_k.field_71466_p, pdata.nickname.equals("") ? EntityPixelmon.getLocalizedName(pdata.name) : pdata.nickname, width / 2 + 5, height - 190 + pos * 30, 0xFFFFFF);
					func_73731_b(field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.overlay1v1.lv") + pdata.lvl, width / 2 + 5, height - 176 + pos * 30, 0xFFFFFF);
					field_146297_k.field_71446_o.func_110577_a(GuiResources.choosePokemon);
					if (pdata.gender == Gender.Male) {
						GuiHelper.drawImageQuad(width / 2 + 40, height - 176 + pos * 30, 6, 9, 0.125, 0.8125, 0.1484375, 0.84765625, field_73735_i);
					} else if (pdata.gender == Gender.Female) {
						GuiHelper.drawImageQuad(width / 2 + 40, height - 176 + pos * 30, 6, 9, 0.125, 0.8515625, 0.1484375, 0.88671875, field_73735_i);
					}
				} else {
					func_73731_b(field_146297_k.field_71466_p, EntityPixelmon.getLocalizedName("egg"), width / 2 + 5, height - 190 + pos * 30, 0xFFFFFF);
				}
				//Hover
				int xpos = width / 2 - 30;
				int ypos = height - 195 + pos * 30;
				boolean isCurrent = false;
				if (inBattle.contains(pdata)) {
					isCurrent = true;
				}

				// Eggs never highlight; in-battle Pokémon highlight only while an item target is
				// being chosen.
				if (!pdata.isEgg && ((isCurrent && bm.mode == BattleMode.ApplyToPokemon) || !isCurrent)) {
					if (mouseX > xpos && mouseX < xpos + 150 && mouseY > ypos + 1 && mouseY < ypos + 31 && !this.bm.isHealing) {
						// With a revive, only fainted rows highlight; otherwise only conscious
						// ones do.
						if (bm.mode == BattleMode.ApplyToPokemon && item instanceof ItemPotion && (((ItemPotion) item).type == EnumPotions.MaxRevive || ((ItemPotion) item).type == EnumPotions.Revive)) {
							if (pdata.isFainted)
								GuiHelper.drawImageQuad(xpos, ypos, 150, 32, 43.0f / 256.0f, 205.0f / 256.0f, 194.0f / 256.0f, 237.0f / 256.0f, field_73735_i);
						} else if (!pdata.isFainted)
							GuiHelper.drawImageQuad(xpos, ypos, 150, 32, 43.0f / 256.0f, 205.0f / 256.0f, 194.0f / 256.0f, 237.0f / 256.0f, field_73735_i);
					}
				}
			}
		}
	}

	/**
	 * Consumes one of the used item from the main inventory. The first stack whose id matches and
	 * whose PixelmonItem affects the heal target loses one count, and the scan stops. When the
	 * capability flag field_75098_d is set, nothing is removed.
	 */
	private void removeItem(ItemData itemToUse) {
		InventoryPlayer inventory = field_146297_k.field_71439_g.field_71071_by;
		for (int i = 0; i < inventory.field_70462_a.length; i++) {
			if (inventory.field_70462_a[i] != null && Item.func_150891_b(inventory.field_70462_a[i].func_77973_b()) == itemToUse.id) {
				if (((PixelmonItem) inventory.field_70462_a[i].func_77973_b()).affects(bm.pixelmonToHeal)) {
					if (!field_146297_k.field_71439_g.field_71075_bZ.field_75098_d) {
						--inventory.field_70462_a[i].field_77994_a;
						return;
					}
				}
			}
		}
	}

	@Override
	public void click(int width, int height, int mouseX, int mouseY) {
		// The back button is tested first, with the same bounds as in drawScreen, and is ignored
		// during an enforced switch.
		if (bm.mode != BattleMode.EnforcedSwitch && mouseX > width / 2 + 63 && mouseX < width / 2 + 63 + 48 && mouseY > height - 27 && mouseY < height - 27 + 17) {
			bm.mode = BattleMode.MainMenu;
			return;
		}

		int inBattleIndex = 1;
		int inPartyIndex = 0;
		// Rebuilds the row order used by drawScreen from the lists of the last draw, so row i here
		// is the Pokémon drawn in row i.
		for (int i = 0; i < 5; i++) {
			PixelmonData pdata;
			if (inBattleIndex < inBattle.size()) {
				pdata = inBattle.get(inBattleIndex++);
			} else {
				pdata = inParty.get(inPartyIndex++);
			}
			//Slot hit area
			int xpos = width / 2 - 30;
			int ypos = height - 195 + i * 30;
			if (mouseX > xpos && mouseX < xpos + 150 && mouseY > ypos + 1 && mouseY < ypos + 31) {

				boolean canSelect = true;
				// Eggs, and in-battle Pokémon outside ApplyToPokemon, are rejected here. Fainted and
				// null entries are rejected below.
				if (pdata != null && (pdata.isEgg || (inBattle.contains(pdata) && bm.mode != BattleMode.ApplyToPokemon))) {
					canSelect = false;
				}

				if (canSelect && pdata != null && !pdata.isFainted) {
					// Only an enforced switch asks the server to switch at once.
					boolean happensInstantly = false;
					if (bm.mode == BattleMode.EnforcedSwitch) {
						happensInstantly = true;
					}
					// The chosen Pokémon is identified by its order field, sent with the battle
					// index and the id of the Pokémon currently acting.
					Pixelmon.network.sendToServer(new SwitchPokemon(pdata.order, bm.battleControllerIndex, bm.getUserPokemonPacket().pokemonID, happensInstantly));
					// The stored choice move is cleared before the selection is finished.
					pdata.choiceMove = -1;
					bm.selectedMove();
					return;
				}
			}
		}
	}
}
