/*
 * Draws a full-screen panel over an empty container, with three buttons. Two select buttons sit
 * side by side at one third of the screen height, and a claim-egg button is centred at two thirds.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.gui.ContainerEmpty;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.text.translation.I18n;

/**
 * Creates the GUI for the ranching mechanics
 */
public class GuiRanchBlock extends GuiContainer {

    public GuiRanchBlock() {
        super(new ContainerEmpty());
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Both top buttons are 120 wide. The left one ends at width/2 - 20 and the right one
        // starts at width/2 + 20, leaving a 40-pixel gap. With width 400 they start at 60 and 220.
        this.field_146292_n.add(new GuiButton(0, this.field_146294_l / 2 - 140, this.field_146295_m / 3, 120, 20, I18n.func_74838_a("gui.guiRanch.selectPokemon")));
        this.field_146292_n.add(new GuiButton(1, this.field_146294_l / 2 + 20, this.field_146295_m / 3, 120, 20, I18n.func_74838_a("gui.guiRanch.selectPokemon")));
        // Subtracting 60, half the button width, centres it horizontally.
        this.field_146292_n.add(new GuiButton(2, this.field_146294_l / 2 - 60, this.field_146295_m * 2 / 3, 120, 20, I18n.func_74838_a("gui.guiRanch.claimEgg")));
    }

    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Resets the colour to opaque white so earlier GL state does not tint the texture.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.cwPanel);
        // Stretches the full texture (UV 0 to 1) over the whole screen at the GUI z level.
        GuiHelper.drawImageQuad(0.0, 0.0, this.field_146294_l, this.field_146295_m, 0.0, 0.0, 1.0, 1.0, this.field_73735_i);
    }

}
