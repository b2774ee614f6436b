/*
 * Server-to-client packet that carries a dialogue title, body text, a prefilled input string and
 * an escape-close flag. On arrival it replaces the client's current screen with a
 * DialogueInputScreen built from those four values. The no-argument constructor is used before
 * decode fills the fields, while the four-argument one is for the sending side, which then
 * encodes.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue;

import com.pixelmonmod.pixelmon.client.gui.custom.dialogue.DialogueInputScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenDialogueInputPacket extends AbstractPixelmonPacket {
   protected Component title;
   protected Component text;
   protected String defaultText;
   protected boolean shouldCloseOnEsc;

   public OpenDialogueInputPacket() {
      super(true);
   }

   public OpenDialogueInputPacket(Component title, Component text, String defaultText, boolean shouldCloseOnEsc) {
      super(true);
      this.title = title;
      this.text = text;
      this.defaultText = defaultText;
      this.shouldCloseOnEsc = shouldCloseOnEsc;
   }

   @Override
   public void decode(RegistryFriendlyByteBuf buf) {
      // Fields are read in the same order encode writes them: title, text, default text, then the
      // flag. Changing one side alone misaligns the stream.
      this.title = ComponentSerialization.STREAM_CODEC.decode(buf);
      this.text = ComponentSerialization.STREAM_CODEC.decode(buf);
      this.defaultText = buf.readUtf(50);
      this.shouldCloseOnEsc = buf.readBoolean();
   }

   @Override
   public void encode(RegistryFriendlyByteBuf buf) {
      ComponentSerialization.STREAM_CODEC.encode(buf, this.title);
      ComponentSerialization.STREAM_CODEC.encode(buf, this.text);
      // The 50-character cap matches decode's read limit. A longer default text makes the write
      // fail rather than being shortened.
      buf.writeUtf(this.defaultText, 50);
      buf.writeBoolean(this.shouldCloseOnEsc);
   }

   @Override
   protected void handlePacket(IPayloadContext context) {
      Minecraft.getInstance().setScreen(new DialogueInputScreen(this.title, this.text, this.defaultText, this.shouldCloseOnEsc));
   }
}
