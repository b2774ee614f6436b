/*
 * Client-to-server request carrying Pokémon to export. The server turns each one into export text
 * through PokemonConverterFactory, joins the pieces and answers the sender with an
 * ExportResponsePacket. The array travels as a count followed by a presence flag and data for each
 * slot, so null slots survive encoding but are dropped on decode.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.editor;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.export.PokemonConverterFactory;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ExportRequestPacket extends AbstractPixelmonPacket {
   private Pokemon[] pokemon;

   public ExportRequestPacket() {
      super(true);
   }

   public ExportRequestPacket(Pokemon... pokemon) {
      this();
      this.pokemon = pokemon;
   }

   @Override
   public void encode(RegistryFriendlyByteBuf buffer) {
      buffer.writeInt(this.pokemon.length);

      for(Pokemon pokemon : this.pokemon) {
         buffer.writeBoolean(pokemon != null);
         if (pokemon != null) {
            pokemon.writeToByteBuffer(buffer);
         }
      }
   }

   @Override
   public void decode(RegistryFriendlyByteBuf buffer) {
      // For a sent array [a, null, b] the count is 3 and the flags are true, false, true, so the
      // decoded array is [a, b], shorter than size.
      int size = buffer.readInt();
      List<Pokemon> pokemon = Lists.newArrayList();

      for(int i = 0; i < size; ++i) {
         if (buffer.readBoolean()) {
            pokemon.add(PokemonFactory.create(buffer));
         }
      }

      this.pokemon = pokemon.toArray(new Pokemon[0]);
   }

   @Override
   protected void handlePacket(IPayloadContext context) {
      StringBuilder text = new StringBuilder();
      for(Pokemon pokemon : this.pokemon) {
         // Each entry is followed by a blank line, and the trim below removes the trailing one, so
         // two Pokémon give textA, a blank line, then textB.
         text.append(PokemonConverterFactory.getExportText(pokemon)).append("\n\n");
      }

      NetworkHelper.sendPacket((ServerPlayer) context.player(), new ExportResponsePacket(text.toString().trim()));
   }
}
