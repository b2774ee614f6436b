/*
 * Client-to-server request, carrying an entity id, that moves the NPC the sender is editing to the
 * sender's exact coordinates.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Brings the NPC open in the sender's editor to where the sender stands, even when it is set not to move.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class TeleportNPCPacket extends AbstractPixelmonPacket {

    private int entityId;

    public TeleportNPCPacket() {
        super(true);
    }

    public TeleportNPCPacket(NPC npc) {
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
        // Null unless the sender is the NPC's current editor with edit permission; in that case
        // the request is ignored.
        NPC npc = NPCPacketHelper.editedNPC(player, this.entityId);
        if (npc != null) {
            // The teleport runs inside moveNPC's callback, using the player's current x, y and z.
            // The NPC stays in its own level, since teleportTo with plain coordinates does not
            // change dimension.
            npc.moveNPC(() -> npc.teleportTo(player.getX(), player.getY(), player.getZ()));
        }
    }
}
