/*
 * Lets the client trigger an NPC's right-click interactions by entity id. The server resolves the
 * id through NPCScreens.npc and checks that the NPC is within REACH of the player. It then hands
 * off to NPCScreens.trigger with the RIGHT_CLICK_ENTITY event; if either check fails, nothing
 * happens.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player talks to an NPC within reach: the NPC's right-click interactions run for them.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class InteractNPCPacket extends AbstractPixelmonPacket {

    /**
     * Straight-line distance in blocks between the two entities; exactly 8.0 still passes, since
     * the check is less-or-equal.
     */
    private static final double REACH = 8.0;

    private int entityId;

    public InteractNPCPacket() {
        super(true);
    }

    public InteractNPCPacket(NPC npc) {
        super(true);
        this.entityId = npc.getId();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.entityId);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readVarInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        NPC npc = NPCScreens.npc(player, this.entityId);
        // Example: an NPC 6 blocks east and 6 north is about 8.49 away, which is over REACH, so
        // nothing triggers.
        if (npc != null && npc.distanceTo(player) <= REACH) {
            NPCScreens.trigger(player, npc, PixelmonInteractionEvents.RIGHT_CLICK_ENTITY);
        }
    }
}
