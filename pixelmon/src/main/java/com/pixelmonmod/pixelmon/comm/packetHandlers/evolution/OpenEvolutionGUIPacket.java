/*
 * Server-to-client notice that a Pokémon, identified by UUID and name, is due to evolve. The
 * client queues it in the battle manager's evolveList. It opens the evolution screen only when the
 * battle has ended and no battle or raid-catch screen is showing. Entries queued while such a
 * screen is open stay in the list.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.evolution;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.EvolveScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.EvoInfo;
import com.pixelmonmod.pixelmon.client.gui.raids.RaidCatchScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenEvolutionGUIPacket extends AbstractPixelmonPacket {
   private UUID pokemonUUID;
   private String name;

   public OpenEvolutionGUIPacket() {
      super(true);
   }

   public OpenEvolutionGUIPacket(UUID pokemonUUID, String name) {
      super(true);
      this.pokemonUUID = pokemonUUID;
      this.name = name;
   }

   @Override
   public void decode(RegistryFriendlyByteBuf buffer) {
      this.pokemonUUID = buffer.readUUID();
      this.name = buffer.readUtf();
   }

   @Override
   public void encode(RegistryFriendlyByteBuf buffer) {
      buffer.writeUUID(this.pokemonUUID);
      buffer.writeUtf(this.name);
   }

   @Override
   @OnlyIn(Dist.CLIENT)
   protected void handlePacket(IPayloadContext context) {
      boolean exists = false;

      // A linear scan by UUID keeps a repeated packet for the same Pokémon from queuing it twice.
      // The name is not compared.
      for(int i = 0; i < ClientProxy.battleManager.evolveList.size(); ++i) {
         if (ClientProxy.battleManager.evolveList.get(i).pokemonUUID.equals(this.pokemonUUID)) {
            exists = true;
            break;
         }
      }

      if (!exists) {
         ClientProxy.battleManager.evolveList.add(new EvoInfo(this.pokemonUUID, this.name));
      }

      // If the battle is still running, or either BattleScreen or RaidCatchScreen is showing,
      // nothing opens and the entry is only queued.
      if (ClientProxy.battleManager.battleEnded
         && !(Minecraft.getInstance().screen instanceof BattleScreen)
         && !(Minecraft.getInstance().screen instanceof RaidCatchScreen)) {
         Minecraft.getInstance().setScreen(new EvolveScreen());
      }
   }
}
