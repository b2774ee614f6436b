package com.pixelmonmod.pixelmon.client.gui.battles.pokemonOverlays;

import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;

import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * HUD for a one-on-one battle: the user's panel at bottom right and the first opponent's panel at
 * top left.
 */
public class Overlay1v1 extends OverlayBase {

	public Overlay1v1(GuiBattle parent) {
		super(parent);
	}

	/**
	 * In this layout hovering never selects a Pokémon, so both hover checks always return -1.
	 */
	@Override
	public int mouseOverUserPokemon(int width, int height, int guiWidth, int guiHeight, int mouseX, int mouseY) {
		return -1;
	}
	@Override
	public int mouseOverEnemyPokemon(int guiWidth, int guiHeight, int mouseX, int mouseY) {
		return -1;
	}

	@Override
	public void draw(int width, int height, int guiWidth, int guiHeight) {
		field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP1);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// The user frame is drawn before the null check, so it shows even without user data.
		GuiHelper.drawImageQuad(width - 120, height - (guiHeight + 45), 120, 45, 0.0, 0.0, 0.9375f, 0.703125f, this.field_73735_i);
		PixelmonData user = bm.getUserPokemonPacket();
		// With no user data, the enemy panel is not drawn either.
		if (user == null)
			return;
		// An empty nickname falls back to the species name; nickname must not be null.
		String nickname = (user.nickname.equals("")) ? EntityPixelmon.getLocalizedName(user.name) : user.nickname;
		this.func_73731_b(this.field_146297_k.field_71466_p, nickname, width - 113, height - (guiHeight + 37), 16777215);
		// Text drawing binds its own texture, so the sheet is bound again before each run of
		// quads.
		field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP1);
		drawExpBar(width - 114, height - (guiHeight + 8), 105, 4, user);
		// The frame is drawn after the bar so it sits on top of it.
		GuiHelper.drawImageQuad(width - 115, height - (guiHeight + 11), 109, 7, 0.0078125, 0.875, 0.859375f, 0.96875f, this.field_73735_i);
		parent.drawHealthBar(width - 101, height - (guiHeight + 26), 97, 6, user);
		GuiHelper.drawImageQuad(width - 111, height - (guiHeight + 28), 103, 9, 0.0078125, 0.703125, 0.8125f, 0.859375f, this.field_73735_i);
		// Right-aligned: x is width - 10 minus the text width, so the text ends 10 px from the
		// edge.
		this.func_73731_b(this.field_146297_k.field_71466_p, "" + user.health + "/" + user.hp, width - 10 - this.field_146297_k.field_71466_p.func_78256_a("" + user.health + "/" + user.hp), height - (guiHeight + 18), 16777215);

		field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP1);

		if (user.gender == Gender.Male) {
			// The gender icon goes right after the nickname, offset by its rendered width.
			GuiHelper.drawImageQuad(width - 113 + this.field_146297_k.field_71466_p.func_78256_a(nickname), height - (guiHeight + 39), 7, 10, 0.9296875, 0.8125f, 0.984375f , 0.96875f , this.field_73735_i);
		} else if (user.gender == Gender.Female) {
			GuiHelper.drawImageQuad(width - 113 + this.field_146297_k.field_71466_p.func_78256_a(nickname), height - (guiHeight + 39), 7, 10, 0.8671875, 0.8125f, 0.921875f, 0.96875f, this.field_73735_i);
		}
		
		this.func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.overlay1v1.lv")+user.lvl, width - 10 - this.field_146297_k.field_71466_p.func_78256_a(StatCollector.func_74838_a("gui.overlay1v1.lv")+user.lvl), height - (guiHeight + 37), 16777215);
		field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP1);
		field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP2);
		// Only the first opponent is shown.
		PixelmonData enemy = bm.opponents[0];
		if (enemy == null)
			return;
		// The enemy species goes through the "pixelmon.<lowercase name>.name" lang key before
		// localizing.
		String enemyName = (enemy.nickname.equals("")) ? EntityPixelmon.getLocalizedName(StatCollector.func_74838_a("pixelmon." + enemy.name.toLowerCase() + ".name")) : enemy.nickname;
		GuiHelper.drawImageQuad(0,0, 119, 34, 0.0, 0.0,0.9296875f,0.53125,  this.field_73735_i);
		this.func_73731_b(this.field_146297_k.field_71466_p, enemyName, 8, 8, 16777215);
		field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP2);
		parent.drawHealthBar(18, 19, 56, 6, enemy);
		GuiHelper.drawImageQuad(8,18, 62, 9, 0.0078125, 0.671875, 0.4921875f, 0.828125f, this.field_73735_i);
		boolean caught = this.hasCaught(enemy);
		if(enemy.isShiny)
		{			
			// the shiny icon moves left when the caught icon takes its place
			int xPos = 100;
			if(caught)
			{
				// The colour is reset so an earlier tint does not reach the icon.
				GL11.glColor4f(1.0F,1.0F,1.0F,1.0F);
				field_146297_k.field_71446_o.func_110577_a(GuiResources.caught);
				GuiHelper.drawImageQuad(100, 20, 10, 10, 0, 0, 1, 1, this.field_73735_i);
				xPos = 90;
				field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP2);
			}
			GuiHelper.drawImageQuad(8+this.field_146297_k.field_71466_p.func_78256_a(enemyName), 6, 7, 10, 0.5625f, 0.65625f, 0.6171875f, 0.8125f, this.field_73735_i);
			// The level text ends at x = 111.
			this.func_73731_b(this.field_146297_k.field_71466_p,StatCollector.func_74838_a("gui.overlay1v1.lv")+enemy.lvl,111- this.field_146297_k.field_71466_p.func_78256_a(StatCollector.func_74838_a("gui.overlay1v1.lv")+enemy.lvl),8, 16777215);
			
			GL11.glColor4f(1.0F,1.0F,1.0F,1.0F);
			field_146297_k.field_71446_o.func_110577_a(GuiResources.shiny);
		    GuiHelper.drawImageQuad(xPos, 20, 10, 10, 0, 0, 1, 1, this.field_73735_i);
		}
		else
		{
			if(caught)
			{
				GL11.glColor4f(1.0F,1.0F,1.0F,1.0F);
				field_146297_k.field_71446_o.func_110577_a(GuiResources.caught);
				GuiHelper.drawImageQuad(100, 20, 10, 10, 0, 0, 1, 1, this.field_73735_i);
				field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP2);
			}
			if (enemy.gender == Gender.Male) 
			{
				
				GuiHelper.drawImageQuad(8+this.field_146297_k.field_71466_p.func_78256_a(enemyName), 6, 7, 10, 0.5625f, 0.65625f, 0.6171875f, 0.8125f, this.field_73735_i);
				
			} 
			else if (enemy.gender == Gender.Female) 
			{				
				GuiHelper.drawImageQuad(8+this.field_146297_k.field_71466_p.func_78256_a(enemyName), 6, 7, 10, 0.5f, 0.65625f, 0.5546875f, 0.8125f, this.field_73735_i);
			}
			this.func_73731_b(this.field_146297_k.field_71466_p,StatCollector.func_74838_a("gui.overlay1v1.lv") + enemy.lvl,111- this.field_146297_k.field_71466_p.func_78256_a(StatCollector.func_74838_a("gui.overlay1v1.lv")+enemy.lvl),8,16777215);
		}
	}
}
