/*
 * Shows the editor's drop list as a scrolling column of item names; clicking a row removes that
 * entry. Row count, entries and removal all go through the owning GuiTrainerEditorMore, whose list
 * fields also place the list.
 */
package com.pixelmonmod.pixelmon.client.gui.trainerEditor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class GuiTrainerDropListSlot extends GuiTrainerDropSlotBase{

	GuiTrainerEditorMore gui;
	
	public GuiTrainerDropListSlot(GuiTrainerEditorMore gui)
	{
		super(gui.listTop, gui.listLeft, gui.listHeight);
		this.gui = gui;
	}
	
	@Override
	protected int getSize()
	{
		return gui.getDropListCount();
	}

	@Override
	protected void elementClicked(int i, boolean doubleclick)
	{
		// Any click, single or double, removes row i straight away.
		gui.removeFromList(i);
	}

	@Override
	protected boolean isSelected(int i)
	{
		return false;
	}

	@Override
	protected void drawBackground()
	{
		gui.func_146278_c(0);
	}

	@Override
	protected void drawSlot(int id, int x, int y, int opacity, Tessellator tess)
	{
		Item item = gui.getDropListEntry(id);
		
		ItemStack itemStack = new ItemStack(item);
		
		// A null entry leaves its row blank.
		if (item != null)
		Minecraft.func_71410_x().field_71466_p.func_85187_a(item.func_77653_i(itemStack), x + 2, y - 1, 0, false);
	}	

}
