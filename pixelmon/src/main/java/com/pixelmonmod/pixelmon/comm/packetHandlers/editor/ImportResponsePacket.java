/*
 * Server-to-client reply to an import request, carrying either the imported Pokémon or an error
 * reason with the value that failed. A null response list marks the error form, so each
 * constructor fills only one side. On arrival the result is passed on only if the open screen is
 * an ImportRequestHandler.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.editor;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.ImportRequestHandler;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ImportResponsePacket extends AbstractPixelmonPacket {
   private List<Pokemon> response;
   private String error;
   private String failedValue;

   public ImportResponsePacket() {
      super(true);
   }

   public ImportResponsePacket(List<Pokemon> response) {
      this();
      this.response = response;
   }

   public ImportResponsePacket(String error, String failedValue) {
      this();
      this.error = error;
      this.failedValue = failedValue;
   }

   @Override
   public void encode(RegistryFriendlyByteBuf buffer) {
      // true marks an error response
      buffer.writeBoolean(this.response == null);
      if (this.response == null) {
         buffer.writeUtf(this.error);
         buffer.writeUtf(this.failedValue);
      } else {
         // Pokémon follow the count with no presence flag, so every entry in the list must be
         // non-null.
         buffer.writeInt(this.response.size());

         for(Pokemon pokemon : this.response) {
            pokemon.writeToByteBuffer(buffer);
         }
      }
   }

   @Override
   public void decode(RegistryFriendlyByteBuf buffer) {
      boolean errorCode = buffer.readBoolean();
      if (errorCode) {
         this.error = buffer.readUtf();
         this.failedValue = buffer.readUtf();
      } else {
         int size = buffer.readInt();
         this.response = Lists.newArrayList();

         for(int i = 0; i < size; ++i) {
            this.response.add(PokemonFactory.create(buffer));
         }
      }
   }

   @Override
   protected void handlePacket(IPayloadContext context) {
      // If the player has closed or switched screens, the response is dropped with no message.
      if (Minecraft.getInstance().screen instanceof ImportRequestHandler) {
         // Success and error go to different handleResponse overloads. Which one is called depends
         // on whether a Pokémon list was decoded.
         if (this.response != null) {
            ((ImportRequestHandler)Minecraft.getInstance().screen).handleResponse(this.response.toArray(new Pokemon[0]));
         } else {
            ((ImportRequestHandler)Minecraft.getInstance().screen).handleResponse(this.error, this.failedValue);
         }
      }
   }
}
