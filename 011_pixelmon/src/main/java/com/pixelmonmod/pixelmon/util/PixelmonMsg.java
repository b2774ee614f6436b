package com.pixelmonmod.pixelmon.util;

import com.pixelmonmod.pixelmon.comm.ChatHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;

public class PixelmonMsg {
   public static void handleJoin(EntityPlayer player, boolean isDeveloper) {
      if (isDeveloper) {
         ChatHandler.sendMessageToAllPlayers(player.func_184102_h(), TextFormatting.AQUA + "★" + I18n.func_74838_a("pixelmon.dev.name") + "★ " + TextFormatting.UNDERLINE + player.func_145748_c_().func_150260_c() + TextFormatting.AQUA + " " + I18n.func_74838_a("pixelmon.dev.join"));
      }

   }
}
