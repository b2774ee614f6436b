/*
 * Battle screen for picking the target of the selected attack. While the mouse is over one of the
 * player's or the enemy's Pokémon, drawing passes that index to setTargetting, with -1 for the
 * other side. A click on a Pokémon whose slot is marked in bm.targetted sends ChooseAttack with
 * that grid and finishes the selection.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttack;

import org.lwjgl.opengl.GL11;

public class ChooseTargets extends BattleScreen {
	public ChooseTargets(GuiBattle parent) {
		super(parent, BattleMode.ChooseTargets);
	}

	@Override
	public void drawScreen(int width, int height, int mouseX, int mouseY) {
		field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui3);
		GL11.glColor4f(1, 1, 1, 1);
		GuiHelper.drawImageQuad(width / 2 - parent.getGuiWidth() / 2, height - parent.getGuiHeight(), parent.getGuiWidth(), parent.getGuiHeight(), 0, 0, 1, 0.30416667461395264, field_73735_i);
		// The prompt is a fixed English string followed by the localized name of the attack at
		// bm.selectedAttack.
		func_73732_a(field_146297_k.field_71466_p, "Choose the target for " + bm.attacks[bm.selectedAttack].baseAttack.getLocalizedName(), width / 2, height - 35, 0xFFFFFF);

		int tempInt;
		// The overlay returns -1 when the mouse is over no Pokémon on that side, so only the
		// hovered side updates targeting.
		if ((tempInt = parent.pokemonOverlay.mouseOverUserPokemon(width, height, parent.getGuiWidth(), parent.getGuiHeight(), mouseX, mouseY)) != -1)
			parent.setTargetting(this.bm.attacks[bm.selectedAttack], -1, tempInt);
		if ((tempInt = parent.pokemonOverlay.mouseOverEnemyPokemon(parent.getGuiWidth(), parent.getGuiHeight(), mouseX, mouseY)) != -1)
			parent.setTargetting(this.bm.attacks[bm.selectedAttack], tempInt, -1);
	}

	@Override
	public void click(int width, int height, int mouseX, int mouseY) {
		int tempInt;
		// The grid sent is bm.targetted as it stands; the clicked index only decides whether
		// sending is allowed.
		if ((tempInt = parent.pokemonOverlay.mouseOverUserPokemon(width, height, parent.getGuiWidth(), parent.getGuiHeight(), mouseX, mouseY)) != -1)
			if (isValid(tempInt, true)) {
				Pixelmon.network.sendToServer(new ChooseAttack(this.bm.getUserPokemonPacket().pokemonID, this.bm.targetted, this.bm.selectedAttack, this.bm.battleControllerIndex));
				this.bm.selectedMove();
			}
		if ((tempInt = parent.pokemonOverlay.mouseOverEnemyPokemon(parent.getGuiWidth(), parent.getGuiHeight(), mouseX, mouseY)) != -1)
			if (isValid(tempInt, false)) {
				Pixelmon.network.sendToServer(new ChooseAttack(this.bm.getUserPokemonPacket().pokemonID, this.bm.targetted, this.bm.selectedAttack, this.bm.battleControllerIndex));
				this.bm.selectedMove();
			}

	}

	/**
	 * Row 0 of targetted is the player's side and row 1 the enemy's; tempInt indexes into that
	 * row, so it must be within the row's length.
	 */
	private boolean isValid(int tempInt, boolean isUser) {
		if (isUser) {
			if (bm.targetted[0][tempInt])
				return true;
		} else {
			if (bm.targetted[1][tempInt])
				return true;
		}
		return false;
	}
}
