/*
 * Carries a server-to-client request that the client acknowledge a battle animation. The request
 * is identified by a battle index, an acknowledgement id, a channel string, a timeout in ticks and
 * an optional animation id. Server code fills the fields through a value constructor and encodes
 * them. The client decodes them in the same order and, if it is showing that battle, hands the
 * whole packet to the acknowledgement tracker of the battle manager's animation session, which
 * reads it back through the accessor methods.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class RequestBattleAnimationAcknowledgePacket extends AbstractPixelmonPacket {
   private int battleIndex;
   private UUID acknowledgementId;
   private String channel;
   private int timeoutTicks;
   /**
    * Defaults to an empty Optional, so an instance made by the no-argument constructor holds an
    * Optional rather than null.
    */
   private Optional<UUID> animationId = Optional.empty();

   public RequestBattleAnimationAcknowledgePacket() {
      super(true);
   }

   public RequestBattleAnimationAcknowledgePacket(int battleIndex, UUID acknowledgementId, String channel, int timeoutTicks) {
      this(battleIndex, acknowledgementId, channel, timeoutTicks, Optional.empty());
   }

   public RequestBattleAnimationAcknowledgePacket(int battleIndex, UUID acknowledgementId, String channel, int timeoutTicks, Optional<UUID> animationId) {
      this();
      this.battleIndex = battleIndex;
      this.acknowledgementId = acknowledgementId;
      this.channel = channel;
      this.timeoutTicks = timeoutTicks;
      // A null argument becomes an empty Optional, so after either value constructor this field
      // holds an Optional that encode can write.
      this.animationId = animationId == null ? Optional.empty() : animationId;
   }

   @Override
   public void decode(RegistryFriendlyByteBuf buffer) {
      // Fields are read in exactly the order encode writes them. Changing one side without the
      // other misaligns every later field.
      this.battleIndex = buffer.readInt();
      this.acknowledgementId = buffer.readUUID();
      this.channel = buffer.readUtf();
      this.timeoutTicks = buffer.readInt();
      this.animationId = buffer.readOptional((FriendlyByteBuf buf) -> buf.readUUID());
   }

   @Override
   public void encode(RegistryFriendlyByteBuf buffer) {
      buffer.writeInt(this.battleIndex);
      buffer.writeUUID(this.acknowledgementId);
      buffer.writeUtf(this.channel);
      buffer.writeInt(this.timeoutTicks);
      buffer.writeOptional(this.animationId, (FriendlyByteBuf buf, UUID value) -> buf.writeUUID(value));
   }

   @Override
   protected void handlePacket(IPayloadContext context) {
      ClientBattleManager battleManager = ClientProxy.battleManager;
      // Drops the request when there is no client battle manager or the index is not the battle
      // the client currently has, so a request for another battle never reaches the tracker.
      if (battleManager == null || !battleManager.isCurrentBattle(this.battleIndex)) {
         return;
      }

      battleManager.animationSession().acknowledgements().request(this);
   }

   public int battleIndex() {
      return this.battleIndex;
   }

   public UUID acknowledgementId() {
      return this.acknowledgementId;
   }

   public String channel() {
      return this.channel;
   }

   public int timeoutTicks() {
      return this.timeoutTicks;
   }

   public Optional<UUID> animationId() {
      return this.animationId;
   }
}
