/*
 * Draws the one-on-one battle HUD: a player panel anchored to the bottom-right, sitting just above
 * a band of height guiHeight, and an enemy panel in the top-left corner. Only the first entry of
 * displayedOurPokemon and displayedEnemyPokemon is shown. Each panel is built from textured quads
 * that pick sub-rectangles of an atlas by UV fractions, with bars, text and icons layered on top
 * in order. Drawing stops early when a side has nothing displayed, so the enemy panel only appears
 * once a user Pokémon is shown.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.pokemonOverlays;

import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Overlay1v1 extends OverlayBase {

	public Overlay1v1(BattleScreen parent) {
		super(parent);
	}

	@Override
	public int mouseOverUserPokemon(int width, int height, int guiWidth, int guiHeight, int mouseX, int mouseY) {
		// Returns -1 for every coordinate, so no user Pokémon is ever reported as hovered in this
		// layout.
		return -1;
	}
	@Override
	public int mouseOverEnemyPokemon(int guiWidth, int guiHeight, int mouseX, int mouseY) {
		// Like the user side, enemy hover detection always returns -1.
		return -1;
	}

	@Override
	public void draw(GuiGraphics graphics, int width, int height, int guiWidth, int guiHeight) {
		// The 120x45 frame is drawn before the null check, so the empty panel still shows when no
		// user Pokémon is displayed; its bottom edge lands at height - guiHeight.
		ScreenHelper.drawImageQuad(Resources.pokemonInfoP1, graphics, width - 120, height - (guiHeight + 45), 120, 45, 0.0f, 0.0f, 0.9375f, 0.703125f, 0);
		PixelmonClientData user = bm.displayedOurPokemon.length > 0 ? bm.displayedOurPokemon[0] : null;
		if (user == null)
			return;
		Component nickname = user.getDisplayName();
		ScreenHelper.drawString(graphics, nickname, width - 113, height - (guiHeight + 37), 16777215);
		drawExpBar(graphics, width - 114, height - (guiHeight + 8), 105, 4, user);
		// The bar frame is drawn after the experience bar so it overlays the bar's edges; swapping
		// these calls would hide the frame.
		ScreenHelper.drawImageQuad(Resources.pokemonInfoP1, graphics, width - 115, height - (guiHeight + 11), 109, 7, 0.0078125f, 0.875f, 0.859375f, 0.96875f, 0);
		BattleScreen.drawHealthBar(graphics, width - 101, height - (guiHeight + 26), 97, 6, (float) user.health.get(), user.maxHealth);
		ScreenHelper.drawImageQuad(Resources.pokemonInfoP1, graphics, width - 111, height - (guiHeight + 28), 103, 9, 0.0078125f, 0.703125f, 0.8125f, 0.859375f, 0);
		// Ceiling keeps a nearly fainted Pokémon from reading as zero, e.g. 0.3 of 40 health shows
		// "1/40".
		String health = (int) Math.ceil(user.health.get()) + "/" + user.maxHealth;
		// Right-aligned: the text ends 10 pixels from the screen edge, whatever its width.
		ScreenHelper.drawString(graphics, health, width - 10 - minecraft.font.width(health), height - (guiHeight + 18), 16777215);

		if (user.getGender() == Gender.MALE) {
			// The gender icon starts right where the nickname's rendered width ends.
			ScreenHelper.drawImageQuad(Resources.pokemonInfoP1, graphics, width - 113 + minecraft.font.width(nickname), height - (guiHeight + 39), 7, 10, 0.9296875f, 0.8125f, 0.984375f, 0.96875f, 0);
		} else if (user.getGender() == Gender.FEMALE) {
			ScreenHelper.drawImageQuad(Resources.pokemonInfoP1, graphics, width - 113 + minecraft.font.width(nickname), height - (guiHeight + 39), 7, 10, 0.8671875f, 0.8125f, 0.921875f, 0.96875f, 0);
		}

		String level = Component.translatable("gui.overlay1v1.lv").getString() + user.level;
		ScreenHelper.drawString(graphics, level, width - 10 - minecraft.font.width(level), height - (guiHeight + 37), 16777215);
		// Unlike the user panel, the enemy background is drawn only after this check, so nothing
		// is drawn for a missing enemy.
		PixelmonClientData enemy = bm.displayedEnemyPokemon.length > 0 ? bm.displayedEnemyPokemon[0] : null;
		if (enemy == null)
			return;
		Component enemyName = enemy.getDisplayName();
		ScreenHelper.drawImageQuad(Resources.pokemonInfoP2, graphics, 0, 0, 119, 34, 0.0f, 0.0f, 0.9296875f, 0.53125f, 0);
		ScreenHelper.drawString(graphics, enemyName, 8, 8, 16777215);
		BattleScreen.drawHealthBar(graphics, 18, 19, 56, 6, (float) enemy.health.get(), enemy.maxHealth);
		ScreenHelper.drawImageQuad(Resources.pokemonInfoP2, graphics, 8, 18, 62, 9, 0.0078125f, 0.671875f, 0.4921875f, 0.828125f, 0);
		// The caught flag is read once and reused by both branches below.
		boolean caught = this.hasCaught(enemy);
		String enemyLevel = Component.translatable("gui.overlay1v1.lv").getString() + enemy.level;
		if(enemy.isShiny)
		{
			// the shiny icon moves left when the caught icon takes its place
			int xPos = 100;
			if(caught)
			{
				ScreenHelper.drawImageQuad(Resources.caught, graphics, 100, 20, 10, 10, 0, 0, 1, 1, 0);
				xPos = 90;
			}
			if (enemy.getGender() == Gender.MALE)
				ScreenHelper.drawImageQuad(Resources.pokemonInfoP2, graphics, 8 + minecraft.font.width(enemyName), 6, 7, 10, 0.5625f, 0.65625f, 0.6171875f, 0.8125f, 0);
			else if (enemy.getGender() == Gender.FEMALE)
				ScreenHelper.drawImageQuad(Resources.pokemonInfoP2, graphics, 8 + minecraft.font.width(enemyName), 6, 7, 10, 0.5f, 0.65625f, 0.5546875f, 0.8125f, 0);
			// The level text is right-aligned to end at x = 111 inside the 119-pixel frame.
			ScreenHelper.drawString(graphics, enemyLevel, 111 - minecraft.font.width(enemyLevel), 8, 16777215);
			// Drawn last at xPos, 100 normally or 90 when the caught icon occupies 100.
			ScreenHelper.drawImageQuad(Resources.shiny, graphics, xPos, 20, 10, 10, 0, 0, 1, 1, 0);
		}
		else
		{
			// Without a shiny icon the caught icon keeps x = 100, and the gender and level drawing
			// matches the shiny branch.
			if(caught)
			{
				ScreenHelper.drawImageQuad(Resources.caught, graphics, 100, 20, 10, 10, 0, 0, 1, 1, 0);
			}
			if (enemy.getGender() == Gender.MALE)
			{
				ScreenHelper.drawImageQuad(Resources.pokemonInfoP2, graphics, 8 + minecraft.font.width(enemyName), 6, 7, 10, 0.5625f, 0.65625f, 0.6171875f, 0.8125f, 0);
			}
			else if (enemy.getGender() == Gender.FEMALE)
			{
				ScreenHelper.drawImageQuad(Resources.pokemonInfoP2, graphics, 8 + minecraft.font.width(enemyName), 6, 7, 10, 0.5f, 0.65625f, 0.5546875f, 0.8125f, 0);
			}
			ScreenHelper.drawString(graphics, enemyLevel, 111 - minecraft.font.width(enemyLevel), 8, 16777215);
		}
	}
}
