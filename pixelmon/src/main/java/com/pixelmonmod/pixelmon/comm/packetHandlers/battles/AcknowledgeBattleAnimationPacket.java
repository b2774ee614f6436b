/*
 * Client-to-server reply that acknowledges a battle animation request, carrying the battle index
 * and the acknowledgement id from the matching request. On the server the handler looks up the
 * battle by index, refreshes the player's idle timer and passes the player and id to the battle
 * controller. A missing battle is silently ignored.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class AcknowledgeBattleAnimationPacket extends AbstractPixelmonPacket {
   private int battleIndex;
   private UUID acknowledgementId;

   public AcknowledgeBattleAnimationPacket() {
      super(true);
   }

   public AcknowledgeBattleAnimationPacket(int battleIndex, UUID acknowledgementId) {
      this();
      this.battleIndex = battleIndex;
      this.acknowledgementId = acknowledgementId;
   }

   @Override
   public void decode(RegistryFriendlyByteBuf buffer) {
      this.battleIndex = buffer.readInt();
      this.acknowledgementId = buffer.readUUID();
   }

   @Override
   public void encode(RegistryFriendlyByteBuf buffer) {
      buffer.writeInt(this.battleIndex);
      buffer.writeUUID(this.acknowledgementId);
   }

   @Override
   protected void handlePacket(IPayloadContext context) {
      ServerPlayer player = (ServerPlayer)context.player();
      BattleController battleController = BattleRegistry.getBattle(this.battleIndex);
      // The idle timer is reset before the null check, so even an acknowledgement for a battle
      // that no longer exists counts as player activity.
      player.resetLastActionTime();
      if (battleController != null) {
         battleController.acknowledgeBattleAnimation(player, this.acknowledgementId);
      }
   }
}
