/*
 * Server-to-client packet holding exported team text. The client uploads it to PokePaste under the
 * local player's name and opens the returned path in the system browser. The upload completes
 * asynchronously, so the failure message is posted back onto the client thread with execute.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.editor;

import com.pixelmonmod.pixelmon.api.util.PokePasteHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ExportResponsePacket extends AbstractPixelmonPacket {
   private String text;

   public ExportResponsePacket() {
      super(true);
   }

   public ExportResponsePacket(String text) {
      this();
      this.text = text;
   }

   @Override
   public void encode(RegistryFriendlyByteBuf buffer) {
      // Integer.MAX_VALUE lifts the default string length limit. Decode uses the same limit, and
      // the two must match.
      buffer.writeUtf(this.text, Integer.MAX_VALUE);
   }

   @Override
   public void decode(RegistryFriendlyByteBuf buffer) {
      this.text = buffer.readUtf(Integer.MAX_VALUE);
   }

   @Override
   protected void handlePacket(IPayloadContext context) {
      PokePasteHelper.upload(this.text, Minecraft.getInstance().player.getName().getString() + "'s Team", Minecraft.getInstance().player.getName().getString())
         .whenComplete((url, throwable) -> {
            // A thrown error, a null result or an empty Optional all count as failure. Only a
            // present path is opened, appended to the service's base address.
            if (throwable != null || url == null || url.isEmpty()) {
               Minecraft.getInstance().execute(() -> {
                  if (Minecraft.getInstance().player != null) {
                     Minecraft.getInstance().player.displayClientMessage(Component.literal("Failed to upload team to PokePaste."), false);
                  }
               });
               return;
            }
            url.ifPresent(s -> Util.getPlatform().openUri("https://pokepast.es" + s));
         });
   }
}
