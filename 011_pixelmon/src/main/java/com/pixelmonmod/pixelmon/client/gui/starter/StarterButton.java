package com.pixelmonmod.pixelmon.client.gui.starter;

import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity1Base;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.text.translation.I18n;

public class StarterButton extends GuiButton {
	int starterIndex;

	/**
	 * First parameter is the id, 2nd parameter is the x position of the button,
	 * 3rd parameter is the y position of the button and the 4th parameter is
	 * the index of the starter based on received packet list
	 */
	public StarterButton(int buttonID, int x, int y, int starterIndex) {
		super(buttonID, x, y, 80, 33, "");
		this.starterIndex = starterIndex;
	}

	/**
	 * Draws this button to the screen.
	 */
	@Override
	public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
		if (this.field_146125_m) {
			FontRenderer fontRenderer = mc.field_71466_p;
			GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
			this.field_146123_n = GuiHelper.isMouseOverButton(this, mouseX, mouseY);

			/*
			 * Draw background of button
			 */
			if (this.field_146123_n && starterIndex >= 0)
				mc.func_110434_K().func_110577_a(GuiResources.mouseOverTexture);
			else
				mc.func_110434_K().func_110577_a(GuiResources.buttonTexture);
			GuiHelper.drawImageQuad(field_146128_h, field_146129_i, field_146120_f, field_146121_g, 0, 0, 1, 1,
					field_73735_i);
			this.func_146119_b(mc, mouseX, mouseY);

			// 0 (black) stays the colour for an enabled starter that is not hovered.
			int textColour = 0;
			/*
			 * Draw starter sprite
			 */
			if (starterIndex < 0) {
				textColour = 14737632; // light grey for placeholder slots

				mc.field_71446_o.func_110577_a(GuiResources.questionMark);
				// Centres the 24-pixel icon horizontally: x + width/2 - 12.
				GuiHelper.drawImageQuad(field_146128_h + field_146120_f / 2 - 12, field_146129_i + 5, 24f, 24f, 0, 0, 1,
						1, field_73735_i);
			} else {

				if (!this.field_146124_l)
					textColour = -6250336; // if disabled use grey
				else if (this.field_146123_n) // if hovering use white
					textColour = 16777215;

				// The index selects the same entry from each per-starter array of the received
				// list.
				GuiHelper.bindPokemonSprite(ServerStorageDisplay.starterListPacket.pokemonList[starterIndex].name,
						ServerStorageDisplay.starterListPacket.pokemonListIndex[starterIndex],
						ServerStorageDisplay.starterListPacket.forms[starterIndex],
						ServerStorageDisplay.starterListPacket.isShiny, mc);
				GuiHelper.drawImageQuad(field_146128_h + 3, field_146129_i + 3, 24f, 24f, 0, 0, 1, 1, field_73735_i);
			}

			// Draw text on button
			GlStateManager.func_179152_a(0.8f, 0.8f, 0.8f);
			String Name;
			// -1 and -2 mark placeholder slots. Any other value is used as an index into the
			// received starter list.
			if (starterIndex == -1)
				Name = I18n.func_74838_a("gui.starter.comingsoon");
			else if (starterIndex == -2)
				Name = I18n.func_74838_a("gui.starter.disabled");
			else
				Name = Entity1Base
						.getLocalizedName(ServerStorageDisplay.starterListPacket.pokemonList[starterIndex].name);

			// Positions are divided by 0.8 because the text is drawn in the scaled space. For
			// example, x=100 and width 80 give 100+40-15 = 125 on screen, which is passed as 156.
			fontRenderer.func_78276_b(Name,
					(int) ((field_146128_h + field_146120_f / 2 - 15) / 0.8f),
					(int) ((field_146129_i + (field_146121_g - 3) / 2) / 0.8f), textColour);

			// Scaling by 1.25 undoes the earlier 0.8 scale (0.8 × 1.25 = 1), so drawing after this
			// button is not left shrunk.
			GlStateManager.func_179152_a(1.25f, 1.25f, 1.25f);
		}
	}

	@Override
	public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
		// Placeholder slots (negative index) never report a press, so no starter can be chosen
		// from them.
		if (starterIndex < 0)
			return false;
		return super.func_146116_c(mc, mouseX, mouseY);
	}
}
