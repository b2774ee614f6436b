package com.pixelmonmod.pixelmon.client.gui.battles;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.AcceptDeclineBattle;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleQueryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChangeBattleQueryType;
import com.pixelmonmod.pixelmon.enums.EnumPokeballs;
import com.pixelmonmod.pixelmon.gui.ContainerEmpty;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;

public class GuiAcceptDeny extends GuiContainer {
   public static BattleQueryPacket opponent;
   static ResourceLocation topLeft = new ResourceLocation("pixelmon:textures/gui/acceptDeny/Opponent1.png");
   static ResourceLocation middle = new ResourceLocation("pixelmon:textures/gui/acceptDeny/Opponent2.png");
   static ResourceLocation bottomRight = new ResourceLocation("pixelmon:textures/gui/acceptDeny/Opponent3.png");
   static ResourceLocation vs = new ResourceLocation("pixelmon:textures/gui/acceptDeny/Opponent8.png");
   static ResourceLocation player1Frame = new ResourceLocation("pixelmon:textures/gui/acceptDeny/player1Frame.png");
   static ResourceLocation player2Frame = new ResourceLocation("pixelmon:textures/gui/acceptDeny/player2Frame.png");
   static ResourceLocation player1Name = new ResourceLocation("pixelmon:textures/gui/acceptDeny/player1Name.png");
   static ResourceLocation player2Name = new ResourceLocation("pixelmon:textures/gui/acceptDeny/player2Name.png");
   static ResourceLocation pokeballHolder = new ResourceLocation("pixelmon:textures/gui/acceptDeny/pokeballHolder.png");
   static ResourceLocation button = new ResourceLocation("pixelmon:textures/gui/acceptDeny/button.png");
   static ResourceLocation buttonOver = new ResourceLocation("pixelmon:textures/gui/acceptDeny/buttonOver.png");
   boolean accepted = false;
   int battleQueryID;

   public GuiAcceptDeny(int battleQueryID) {
      super(new ContainerEmpty());
      this.battleQueryID = battleQueryID;
      this.field_146297_k = Minecraft.func_71410_x();
   }

   public void func_146278_c(int par1) {
   }

   public void func_146276_q_() {
   }

   // Counts down to 0 while the panels slide into place.
   int ticks = 5;

   public void func_73876_c() {
      try {
         super.func_73876_c();
      } catch (NullPointerException e) {
      }

      if (this.ticks > 0) {
         --this.ticks;
      }

   }

   protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
      if (opponent == null) {
         this.field_146297_k.field_71439_g.func_71053_j();
      } else {
         EntityPlayer opponentEntity = this.field_146297_k.field_71441_e.func_152378_a(opponent.opponentUUID);
         if (opponentEntity == null) {
            Pixelmon.network.sendToServer(new AcceptDeclineBattle(this.battleQueryID, false));
            this.field_146297_k.field_71439_g.func_71053_j();
         } else {
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.func_179147_l();
            this.field_146297_k.field_71446_o.func_110577_a(topLeft);
            GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 - this.ticks * 50), (double)((this.field_146295_m - 182) / 2), 280.0D, 182.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
            this.field_146297_k.field_71446_o.func_110577_a(middle);
            GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 + this.ticks * 50), (double)((this.field_146295_m - 182) / 2), 280.0D, 182.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
            this.field_146297_k.field_71446_o.func_110577_a(bottomRight);
            GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2), (double)((this.field_146295_m - 182) / 2), 280.0D, 182.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
            if (this.ticks == 0) {
               this.field_146297_k.field_71446_o.func_110577_a(vs);
               GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2), (double)((this.field_146295_m - 182) / 2), 280.0D, 226.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
            }

            this.field_146297_k.field_71446_o.func_110577_a(player1Name);
            GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 + 76 - this.ticks * 50), (double)((this.field_146295_m - 182) / 2 + 9), 145.0D, 17.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
            drawEntity(Minecraft.func_71410_x().field_71439_g, (this.field_146294_l - 280) / 2 + 19 - this.ticks * 50, (this.field_146295_m - 182) / 2 + 11, 20, 0.0F, 0.0F);
            this.field_146297_k.field_71446_o.func_110577_a(player1Frame);
            GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 + 16 - this.ticks * 50), (double)((this.field_146295_m - 182) / 2 + 9), 65.0D, 65.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
            this.field_146297_k.field_71446_o.func_110577_a(pokeballHolder);
            GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 + 82 - this.ticks * 50), (double)((this.field_146295_m - 182) / 2 + 27), 80.0D, 17.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
            this.field_146297_k.field_71466_p.func_78276_b(this.field_146297_k.field_71439_g.func_145748_c_().func_150254_d(), (this.field_146294_l - 280) / 2 + 92 - this.ticks * 50, (this.field_146295_m - 182) / 2 + 15, 16777215);
            // -999 marks an empty slot; a fainted Pokémon's ball index is stored as -(index + 1).
            int[] playerPokeballs = new int[6];

            for(int p = 0; p < 6; ++p) {
               if (ServerStorageDisplay.pokemon[p] != null) {
                  playerPokeballs[p] = ServerStorageDisplay.pokemon[p].pokeball.getIndex();
                  if (ServerStorageDisplay.pokemon[p].isFainted) {
                     playerPokeballs[p] = playerPokeballs[p] * -1 - 1;
                  }
               } else {
                  playerPokeballs[p] = -999;
               }
            }

            int pos = 0;
            int[] playerBalls = playerPokeballs;
            int playerBallCount = playerPokeballs.length;

            for(int i = 0; i < playerBallCount; ++i) {
               int pid = playerBalls[i];
               if (pid != -999) {
                  GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
                  if (pid < 0) {
                     pid *= -1;
                     --pid;
                     GlStateManager.func_179131_c(0.4F, 0.4F, 0.4F, 1.0F);
                  }

                  Item pball = EnumPokeballs.getFromIndex(pid).getItem();
                  this.field_146296_j.func_175042_a(new ItemStack(pball), (this.field_146294_l - 280) / 2 + 84 + pos * 12 - this.ticks * 50, (this.field_146295_m - 182) / 2 + 27);
               }

               ++pos;
            }

            GlStateManager.func_179140_f();
            GlStateManager.func_179147_l();
            this.field_146297_k.field_71446_o.func_110577_a(player2Name);
            GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 + 56 + this.ticks * 50), (double)((this.field_146295_m - 182) / 2 + 103), 145.0D, 17.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
            drawEntity(opponentEntity, (this.field_146294_l - 280) / 2 + 202 + this.ticks * 50, (this.field_146295_m - 182) / 2 + 76, 20, 0.0F, 0.0F);
            this.field_146297_k.field_71446_o.func_110577_a(player2Frame);
            GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 + 199 + this.ticks * 50), (double)((this.field_146295_m - 182) / 2 + 74), 65.0D, 65.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
            this.field_146297_k.field_71446_o.func_110577_a(pokeballHolder);
            GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 + 118 + this.ticks * 50), (double)((this.field_146295_m - 182) / 2 + 121), 80.0D, 17.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
            this.field_146297_k.field_71466_p.func_78276_b(opponentEntity.func_145748_c_().func_150254_d(), (this.field_146294_l - 280) / 2 + 188 - this.field_146297_k.field_71466_p.func_78256_a(opponentEntity.func_145748_c_().func_150254_d()) + this.ticks * 50, (this.field_146295_m - 182) / 2 + 108, 16777215);
            pos = 0;
            int[] opponentBalls = opponent.pokeballs;
            int opponentBallCount = opponentBalls.length;

            for(int i = 0; i < opponentBallCount; ++i) {
               int pid = opponentBalls[i];
               if (pid != -999) {
                  GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
                  if (pid < 0) {
                     pid *= -1;
                     --pid;
                     GlStateManager.func_179131_c(0.4F, 0.4F, 0.4F, 1.0F);
                  }

                  Item pball = EnumPokeballs.getFromIndex(pid).getItem();
                  this.field_146296_j.func_175042_a(new ItemStack(pball), (this.field_146294_l - 280) / 2 + 120 + pos * 12 + this.ticks * 50, (this.field_146295_m - 182) / 2 + 121);
               }

               ++pos;
            }

            GlStateManager.func_179140_f();
            GlStateManager.func_179147_l();
            if (this.ticks == 0) {
               this.field_146297_k.field_71446_o.func_110577_a(buttonOver);
               if (this.accepted) {
                  GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 + 20), (double)((this.field_146295_m - 182) / 2 + 147), 110.0D, 30.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
               }

               this.field_146297_k.field_71446_o.func_110577_a(button);
               GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 + 25), (double)((this.field_146295_m - 182) / 2 + 152), 100.0D, 20.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
               GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 + 145), (double)((this.field_146295_m - 182) / 2 + 152), 100.0D, 20.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
               GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 + 85), (double)((this.field_146295_m - 182) / 2 + 182), 100.0D, 20.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
               this.field_146297_k.field_71446_o.func_110577_a(buttonOver);
               if (mouseX > (this.field_146294_l - 280) / 2 + 25 && mouseX < (this.field_146294_l - 280) / 2 + 25 + 100 && !this.accepted && mouseY > (this.field_146295_m - 182) / 2 + 152 && mouseY < (this.field_146295_m - 182) / 2 + 152 + 20) {
                  GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 + 25), (double)((this.field_146295_m - 182) / 2 + 152), 100.0D, 20.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
               }

               if (mouseX > (this.field_146294_l - 280) / 2 + 145 && mouseX < (this.field_146294_l - 280) / 2 + 145 + 100 && mouseY > (this.field_146295_m - 182) / 2 + 152 && mouseY < (this.field_146295_m - 182) / 2 + 152 + 20) {
                  GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 + 145), (double)((this.field_146295_m - 182) / 2 + 152), 100.0D, 20.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
               }

               if (mouseX > (this.field_146294_l - 280) / 2 + 85 && mouseX < (this.field_146294_l - 280) / 2 + 185 && mouseY > (this.field_146295_m - 182) / 2 + 182 && mouseY < (this.field_146295_m - 182) / 2 + 182 + 20) {
                  GuiHelper.drawImageQuad((double)((this.field_146294_l - 280) / 2 + 85), (double)((this.field_146295_m - 182) / 2 + 182), 100.0D, 20.0F, 0.0D, 0.0D, 1.0D, 1.0D, (double)this.field_73735_i);
               }

               String battleType = opponent.battleType.getLocalizedName();
               this.field_146297_k.field_71466_p.func_78276_b(battleType, (this.field_146294_l - 280) / 2 + 135 - this.field_146297_k.field_71466_p.func_78256_a(battleType) / 2, (this.field_146295_m - 140) / 2 + 167, 16777215);
               String accept = I18n.func_74838_a("gui.acceptdeny.accept");
               String deny = I18n.func_74838_a("gui.acceptdeny.deny");
               this.field_146297_k.field_71466_p.func_78276_b(accept, (this.field_146294_l - 280) / 2 + 75 - this.field_146297_k.field_71466_p.func_78256_a(accept) / 2, (this.field_146295_m - 182) / 2 + 158, 16777215);
               this.field_146297_k.field_71466_p.func_78276_b(deny, (this.field_146294_l - 280) / 2 + 195 - this.field_146297_k.field_71466_p.func_78256_a(deny) / 2, (this.field_146295_m - 182) / 2 + 158, 16777215);
               if (opponent.isUpdate) {
                  opponent.isUpdate = false;
                  this.accepted = false;
               }
            }

            this.field_146297_k.field_71446_o.func_110577_a(button);
            GlStateManager.func_179084_k();
         }
      }
   }

   protected void drawEntity(EntityLivingBase entity, int x, int y, int scale, float yaw, float pitch) {
      Minecraft.func_71410_x().field_71446_o.func_110577_a(((AbstractClientPlayer)entity).func_110306_p());
      GuiHelper.drawImageQuad((double)x, (double)y, 60.0D, 60.0F, 0.125D, 0.125D, 0.25D, 0.25D, (double)this.field_73735_i);
   }

   protected void func_73864_a(int mouseX, int mouseY, int par3) {
      if (mouseX > (this.field_146294_l - 280) / 2 + 25 && mouseX < (this.field_146294_l - 280) / 2 + 25 + 100 && !this.accepted && mouseY > (this.field_146295_m - 182) / 2 + 152 && mouseY < (this.field_146295_m - 182) / 2 + 152 + 20) {
         this.accepted = true;
         Pixelmon.network.sendToServer(new AcceptDeclineBattle(this.battleQueryID, true));
      }

      if (mouseX > (this.field_146294_l - 280) / 2 + 145 && mouseX < (this.field_146294_l - 280) / 2 + 145 + 100 && mouseY > (this.field_146295_m - 182) / 2 + 152 && mouseY < (this.field_146295_m - 182) / 2 + 152 + 20) {
         Pixelmon.network.sendToServer(new AcceptDeclineBattle(this.battleQueryID, false));
         this.field_146297_k.field_71439_g.func_71053_j();
      }

      if (mouseX > (this.field_146294_l - 280) / 2 + 85 && mouseX < (this.field_146294_l - 280) / 2 + 185 && mouseY > (this.field_146295_m - 182) / 2 + 182 && mouseY < (this.field_146295_m - 182) / 2 + 182 + 20) {
         Pixelmon.network.sendToServer(new ChangeBattleQueryType(this.battleQueryID));
      }

   }
}
