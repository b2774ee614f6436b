/*
 * Shows a ranch screen backed by an empty container, with two buttons labelled for selecting a
 * Pokemon side by side at a third of the screen height and a claim-egg button centred at two
 * thirds, over a panel texture stretched across the whole screen.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.gui.ContainerEmpty;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiRanchBlock extends GuiContainer {
   public GuiRanchBlock() {
      super(new ContainerEmpty());
   }

   @Override
   @SuppressWarnings("unchecked")
   public void func_73866_w_() {
      super.func_73866_w_();
      // The 120-wide buttons at half-width minus 140 and plus 20 leave a 40-pixel gap centred on
      // screen; width 400 gives x 60 and 220.
      this.field_146292_n.add(new GuiButton(0, this.field_146294_l / 2 - 140, this.field_146295_m / 3, 120, 20, StatCollector.func_74838_a("gui.guiRanch.selectPokemon")));
      this.field_146292_n.add(new GuiButton(1, this.field_146294_l / 2 + 20, this.field_146295_m / 3, 120, 20, StatCollector.func_74838_a("gui.guiRanch.selectPokemon")));
      // Half-width minus 60 centres this 120-wide button.
      this.field_146292_n.add(new GuiButton(2, this.field_146294_l / 2 - 60, this.field_146295_m * 2 / 3, 120, 20, StatCollector.func_74838_a("gui.guiRanch.claimEgg")));
   }

   protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
      // Opaque white keeps the texture untinted.
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      this.field_146297_k.field_71446_o.func_110577_a(GuiResources.cwPanel);
      GuiHelper.drawImageQuad(0.0D, 0.0D, this.field_146294_l, this.field_146295_m, 0.0D, 0.0D, 1.0D, 1.0D, this.field_73735_i);
   }
}
