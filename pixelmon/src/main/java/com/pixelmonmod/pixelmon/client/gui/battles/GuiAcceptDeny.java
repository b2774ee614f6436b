/*
 * Client screen that asks the player to accept or decline a battle request against the player
 * named in the static opponent packet. Each frame, render looks that opponent up in the client
 * level. It draws the two sides sliding together while tick counts down from five, and only then
 * shows the buttons. mouseClicked repeats render's layout math to hit-test the same buttons and
 * sends the chosen response to the server.
 */
package com.pixelmonmod.pixelmon.client.gui.battles;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryResponseState;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.query.AcceptDeclineBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.query.BattleQueryPacket;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class GuiAcceptDeny extends Screen {
   /**
    * Static, so it is shared by every instance; render reads it each frame and closes the screen
    * without sending any response while it is null.
    */
   public static BattleQueryPacket opponent;
   static ResourceLocation topLeft = ResourceLocation.parse("pixelmon:textures/gui/acceptdeny/opponent1.png");
   static ResourceLocation middle = ResourceLocation.parse("pixelmon:textures/gui/acceptdeny/opponent2.png");
   static ResourceLocation bottomRight = ResourceLocation.parse("pixelmon:textures/gui/acceptdeny/opponent3.png");
   static ResourceLocation vs = ResourceLocation.parse("pixelmon:textures/gui/acceptdeny/opponent8.png");
   static ResourceLocation player1Frame = ResourceLocation.parse("pixelmon:textures/gui/acceptdeny/player1frame.png");
   static ResourceLocation player2Frame = ResourceLocation.parse("pixelmon:textures/gui/acceptdeny/player2frame.png");
   static ResourceLocation player1Name = ResourceLocation.parse("pixelmon:textures/gui/acceptdeny/player1name.png");
   static ResourceLocation player2Name = ResourceLocation.parse("pixelmon:textures/gui/acceptdeny/player2name.png");
   static ResourceLocation pokeballHolder = ResourceLocation.parse("pixelmon:textures/gui/acceptdeny/pokeballholder.png");
   static ResourceLocation button = ResourceLocation.parse("pixelmon:textures/gui/acceptdeny/button.png");
   static ResourceLocation buttonOver = ResourceLocation.parse("pixelmon:textures/gui/acceptdeny/buttonover.png");
   /**
    * Set by the first accept click; afterwards the accept hover is hidden, a highlight frame is
    * drawn around that button and no further ACCEPT packet is sent.
    */
   boolean accepted = false;
   /**
    * Identifies the query in every AcceptDeclineBattlePacket this screen sends.
    */
   UUID battleQueryID;

   public GuiAcceptDeny(UUID battleQueryID) {
      super(Component.empty());
      this.battleQueryID = battleQueryID;
      // Assigned here so the field holds the client instance from construction on.
      this.minecraft = Minecraft.getInstance();
   }

   /**
    * Left empty so nothing is painted behind the panels.
    */
   @Override
   public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
   }

   // Counts down to 0 while the panels slide into place.
   int ticks = 5;

   @Override
   public void tick() {
      super.tick();

      // Stops at zero, so there are five ticks of slide-in, after which render draws the static
      // layout and buttons.
      if (this.ticks > 0) {
         --this.ticks;
      }

   }

   @Override
   public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
      // Without opponent data there is no one to answer, so the screen just closes.
      if (opponent == null) {
         this.minecraft.player.closeContainer();
      } else {
         Player opponentEntity = this.minecraft.level.getPlayerByUUID(opponent.getOtherPlayer());
         // If the opponent is not in the client's loaded level, the request is declined
         // automatically before closing.
         if (opponentEntity == null) {
            NetworkHelper.sendToServer(new AcceptDeclineBattlePacket(this.battleQueryID, BattleQueryResponseState.DECLINE));
            this.minecraft.player.closeContainer();
         } else {
            // Centres the 280 by 182 panel; for example, a width of 480 gives left = 100.
            int left = (this.width - 280) / 2;
            int top = (this.height - 182) / 2;
            // Offsets of ticks*50 drive the slide: at ticks 5 this layer sits 250 px left of its
            // place and at 0 it is aligned. The next layer comes in from the right, and the third
            // never moves.
            ScreenHelper.drawImageQuad(topLeft, graphics, left - this.ticks * 50, top, 280.0F, 182.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
            ScreenHelper.drawImageQuad(middle, graphics, left + this.ticks * 50, top, 280.0F, 182.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
            ScreenHelper.drawImageQuad(bottomRight, graphics, left, top, 280.0F, 182.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
            if (this.ticks == 0) {
               // The versus overlay appears only once both sides have met, and it is drawn 226 px
               // tall rather than 182.
               ScreenHelper.drawImageQuad(vs, graphics, left, top, 280.0F, 226.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
            }

            // Every element of the player's own block subtracts ticks*50, so it moves with the
            // left-sliding layer.
            ScreenHelper.drawImageQuad(player1Name, graphics, left + 76 - this.ticks * 50, top + 9, 145.0F, 17.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
            drawEntity(graphics, this.minecraft.player, left + 19 - this.ticks * 50, top + 11, 20, 0.0F, 0.0F);
            ScreenHelper.drawImageQuad(player1Frame, graphics, left + 16 - this.ticks * 50, top + 9, 65.0F, 65.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
            ScreenHelper.drawImageQuad(pokeballHolder, graphics, left + 82 - this.ticks * 50, top + 27, 80.0F, 17.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
            // 16777215 is 0xFFFFFF, white text, drawn without shadow.
            graphics.drawString(this.font, this.minecraft.player.getDisplayName(), left + 92 - this.ticks * 50, top + 15, 16777215, false);

            // The player's own team: a ball per party Pokémon, a fainted one's greyed.
            for (int p = 0; p < PartyStorage.MAX_PARTY; ++p) {
               Pokemon pokemon = ClientStorageManager.party().get(p);
               if (pokemon != null) {
                  graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                  if (pokemon.isFainted()) {
                     graphics.setColor(0.4F, 0.4F, 0.4F, 1.0F);
                  }

                  // Balls are 12 px apart, so slot 5 lands at left+144 with the current slide
                  // offset.
                  graphics.renderItem(pokemon.getBall().getBallItem(), left + 84 + p * 12 - this.ticks * 50, top + 27);
               }
            }

            // Resets the tint so a grey set for a fainted ball does not darken the drawing that
            // follows.
            graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            // The opponent's block adds ticks*50, so it moves with the layer coming in from the
            // right.
            ScreenHelper.drawImageQuad(player2Name, graphics, left + 56 + this.ticks * 50, top + 103, 145.0F, 17.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
            drawEntity(graphics, opponentEntity, left + 202 + this.ticks * 50, top + 76, 20, 0.0F, 0.0F);
            ScreenHelper.drawImageQuad(player2Frame, graphics, left + 199 + this.ticks * 50, top + 74, 65.0F, 65.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
            ScreenHelper.drawImageQuad(pokeballHolder, graphics, left + 118 + this.ticks * 50, top + 121, 80.0F, 17.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
            // Subtracting the text width right-aligns the name so it ends at left+188.
            graphics.drawString(this.font, opponentEntity.getDisplayName(), left + 188 - this.font.width(opponentEntity.getDisplayName()) + this.ticks * 50, top + 108, 16777215, false);

            if (this.ticks == 0) {
               if (this.accepted) {
                  // A 110 by 30 frame placed 5 px outside the accept button marks it as chosen.
                  ScreenHelper.drawImageQuad(buttonOver, graphics, left + 20, top + 147, 110.0F, 30.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
               }

               ScreenHelper.drawImageQuad(button, graphics, left + 25, top + 152, 100.0F, 20.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
               ScreenHelper.drawImageQuad(button, graphics, left + 145, top + 152, 100.0F, 20.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
               // The bounds are strict, so the edge pixels do not count as hovering, and the same
               // test decides the click in mouseClicked.
               if (mouseX > left + 25 && mouseX < left + 25 + 100 && !this.accepted && mouseY > top + 152 && mouseY < top + 152 + 20) {
                  ScreenHelper.drawImageQuad(buttonOver, graphics, left + 25, top + 152, 100.0F, 20.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
               }

               if (mouseX > left + 145 && mouseX < left + 145 + 100 && mouseY > top + 152 && mouseY < top + 152 + 20) {
                  ScreenHelper.drawImageQuad(buttonOver, graphics, left + 145, top + 152, 100.0F, 20.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F);
               }

               Component accept = Component.translatable("gui.acceptdeny.accept");
               Component deny = Component.translatable("gui.acceptdeny.deny");
               // Half the text width is subtracted to centre the label on x = left+75, the
               // midpoint of the accept button, which spans 25 to 125.
               graphics.drawString(this.font, accept, left + 75 - this.font.width(accept) / 2, top + 158, 16777215, false);
               graphics.drawString(this.font, deny, left + 195 - this.font.width(deny) / 2, top + 158, 16777215, false);
            }
         }
      }
   }

   protected void drawEntity(GuiGraphics graphics, LivingEntity entity, int x, int y, int scale, float yaw, float pitch) {
      // Draws a 60 by 60 quad from a sub-region of the skin texture; the cast requires a client
      // player, which both callers pass.
      ScreenHelper.drawImageQuad(((AbstractClientPlayer) entity).getSkin().texture(), graphics, x, y, 60.0F, 60.0F, 0.125F, 0.125F, 0.25F, 0.25F, 0.0F);
   }

   @Override
   public boolean mouseClicked(double mouseX, double mouseY, int button) {
      // Must match render's layout exactly, or clicks would miss the drawn buttons.
      int left = (this.width - 280) / 2;
      int top = (this.height - 182) / 2;
      // The accepted flag makes ACCEPT go out at most once for this screen.
      if (mouseX > left + 25 && mouseX < left + 25 + 100 && !this.accepted && mouseY > top + 152 && mouseY < top + 152 + 20) {
         this.accepted = true;
         NetworkHelper.sendToServer(new AcceptDeclineBattlePacket(this.battleQueryID, BattleQueryResponseState.ACCEPT));
      }

      // Decline stays active even after accepting, sending DECLINE and closing.
      if (mouseX > left + 145 && mouseX < left + 145 + 100 && mouseY > top + 152 && mouseY < top + 152 + 20) {
         NetworkHelper.sendToServer(new AcceptDeclineBattlePacket(this.battleQueryID, BattleQueryResponseState.DECLINE));
         this.minecraft.player.closeContainer();
      }

      // Returns true for every click, so it is consumed whether or not it hit a button.
      return true;
   }
}
