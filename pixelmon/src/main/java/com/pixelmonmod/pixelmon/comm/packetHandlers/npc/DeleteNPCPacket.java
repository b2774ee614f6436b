/*
 * Removes an NPC the sender is editing. The client sends the entity id as a VarInt. The server
 * resolves it through NPCPacketHelper.editedNPC and, when that gives an NPC, clears its editing
 * state and discards the entity. A null lookup makes the packet a no-op.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.NPCPacketHelper;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Removes the NPC open in the sender's editor from the world.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class DeleteNPCPacket extends AbstractPixelmonPacket {

    private int entityId;

    public DeleteNPCPacket() {
        super(true);
    }

    public DeleteNPCPacket(NPC npc) {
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
        NPC npc = NPCPacketHelper.editedNPC((ServerPlayer) context.player(), this.entityId);
        if (npc != null) {
            // The editing link is cleared first, then the entity is taken out of the world.
            npc.setCurrentlyEditing(null);
            npc.discard();
        }
    }
}
