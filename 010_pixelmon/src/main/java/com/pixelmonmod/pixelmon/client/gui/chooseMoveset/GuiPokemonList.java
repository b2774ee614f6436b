/*
 * Lists Attack entries in the base scroll list and draws each row as its base attack's localized
 * name. Clicks go to GuiChooseMoveset.elementClicked with this list and the row index.
 */
package com.pixelmonmod.pixelmon.client.gui.chooseMoveset;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

public class GuiPokemonList extends GuiChooseMovesetSlotBase {
	GuiChooseMoveset gui;
	ArrayList<Attack> list;

	public GuiPokemonList(GuiChooseMoveset gui, ArrayList<Attack> list,
			int top, int left, int height) {
		super(top, left, height);
		this.list = list;
		this.gui = gui;
	}

	@Override
	protected int getSize() {
		return list.size();
	}

	@Override
	protected boolean isSelected(int index) {
		// No row ever reports selected, so highlighting follows only hover.
		return false;
	}

	@Override
	protected void drawBackground() {
	}

	@Override
	public void drawScreen(int par1, int par2, float par3) {
		super.drawScreen(par1, par2, par3);
	}

	@Override
	protected void elementClicked(int index, boolean doubleClick) {
		// The double-click flag is not passed on, so single and double clicks are handled the same
		// way.
		gui.elementClicked(list, index);
	}

	@Override
	protected void drawSlot(int index, int x, int y, int innerHeight,
			Tessellator tessellator) {
		
		// Out-of-range indices and null entries leave the row blank instead of throwing.
		if(index >= 0 && index < list.size()) {
			Attack a = list.get(index);
			if(a!= null) {
				// Text is drawn 2 pixels in from the row's left edge and 1 pixel above its Y.
				Minecraft.func_71410_x().field_71466_p.func_85187_a(a.baseAttack.getLocalizedName(), x + 2, y - 1, 0, false);
			}
		}
	}

}
