/*
 * Client-to-server packet carrying raw lines of import text. The server splits them into blocks
 * and converts each block into a Pokémon with PokemonConverterFactory. It then replies to the
 * sender with an ImportResponsePacket holding either all the Pokémon or a single error. The lines
 * travel as an int count followed by each string.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.editor;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.export.PokemonConverterFactory;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.PokemonImportException;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ImportRequestPacket extends AbstractPixelmonPacket {
   private List<String> lines;

   public ImportRequestPacket() {
      super(true);
   }

   public ImportRequestPacket(List<String> lines) {
      this();
      this.lines = lines;
   }

   @Override
   public void encode(RegistryFriendlyByteBuf buffer) {
      buffer.writeInt(this.lines.size());

      for(String s : this.lines) {
         // Both this writeUtf and decode's readUtf use the buffer's default maximum length, so
         // each line must fit within it.
         buffer.writeUtf(s);
      }
   }

   @Override
   public void decode(RegistryFriendlyByteBuf buffer) {
      int size = buffer.readInt();
      this.lines = Lists.newArrayList();

      for(int i = 0; i < size; ++i) {
         this.lines.add(buffer.readUtf());
      }
   }

   @Override
   protected void handlePacket(IPayloadContext context) {
      ServerPlayer player = (ServerPlayer) context.player();
      try {
         // one Pokémon per block of lines; blank lines part the blocks
         List<Pokemon> pokemon = Lists.newArrayList();
         StringBuilder block = new StringBuilder();
         for(String line : this.lines) {
            if (line.isBlank()) {
               // Because of the emptiness check, runs of blank lines or a leading blank line never
               // produce an empty block.
               if (!block.isEmpty()) {
                  pokemon.add(PokemonConverterFactory.importText(block.toString()));
                  block.setLength(0);
               }
            } else {
               block.append(line).append('\n');
            }
         }
         // This flushes the last block when the text does not end in a blank line. For lines A, B,
         // blank, C it adds the Pokémon from C after the one from A and B.
         if (!block.isEmpty()) {
            pokemon.add(PokemonConverterFactory.importText(block.toString()));
         }
         if (pokemon.isEmpty()) {
            throw new PokemonImportException("Nothing to import: ", "");
         }

         NetworkHelper.sendPacket(player, new ImportResponsePacket(pokemon));
      } catch (PokemonImportException e) {
         NetworkHelper.sendPacket(player, new ImportResponsePacket(e.getReason(), e.getFailedValue()));
      }
   }
}
