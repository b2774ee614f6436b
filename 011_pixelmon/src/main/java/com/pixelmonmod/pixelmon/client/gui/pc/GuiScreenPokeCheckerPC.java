/*
 * Summary screen for a Pokémon opened from the PC. It reuses the parent summary screen but sends
 * navigation back to the PC. It keeps the box number so that button 0 or key code 1 rebuilds a
 * GuiPC on that same box with the held packet. Other buttons open the moves, stats, rename or
 * warning-level screens for the same packet.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.pixelmonmod.pixelmon.client.gui.pokechecker.GuiRenamePokemon;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.GuiScreenPokeChecker;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.GuiScreenPokeCheckerMoves;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.GuiScreenPokeCheckerStats;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.GuiScreenPokeCheckerWarningLevel;
import com.pixelmonmod.pixelmon.comm.PixelmonData;

import net.minecraft.client.gui.GuiButton;

public class GuiScreenPokeCheckerPC extends GuiScreenPokeChecker {
	/**
	 * Kept only so both return paths can reopen the PC at this box.
	 */
	private int box;

	public GuiScreenPokeCheckerPC(PixelmonData packet, int box, int slot) {
		super(packet, true);
		this.box = box;
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
	}

	@Override
	public void func_146281_b() {
		super.func_146281_b();
	}

	/**
	 * Fired when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
	 */
	@Override
	public void func_146284_a(GuiButton par1GuiButton) {
		// Ids 3 and 5 share the rename screen, and ids with no case do nothing.
		switch (par1GuiButton.field_146127_k) {
		case 0:
			GuiPC gui = new GuiPC(this.targetPacket, this.box);
			this.field_146297_k.func_147108_a(gui);
			break;
		case 1:
			this.field_146297_k.func_147108_a(new GuiScreenPokeCheckerMoves(this.targetPacket, true));
			break;

		case 2:
			this.field_146297_k.func_147108_a(new GuiScreenPokeCheckerStats(this.targetPacket, true));
			break;

		case 3:
		case 5:
			this.field_146297_k.func_147108_a(new GuiRenamePokemon(this.targetPacket, this));
			break;

		case 4:
                	this.field_146297_k.func_147108_a(new GuiScreenPokeCheckerWarningLevel(this, this.targetPacket));
		}
	}

	/**
	 * Fired when a key is typed. This is the equivalent of KeyListener.keyTyped(KeyEvent e).
	 */
	@Override
	public void func_73869_a(char par1, int par2) {
		// Key code 1 (Escape in LWJGL) returns to the PC. No other key is handled, because the
		// parent key handler is never called.
		if (par2 == 1) {
			GuiPC gui = new GuiPC(this.targetPacket, this.box);
			this.field_146297_k.func_147108_a(gui);
		}
	}
}
