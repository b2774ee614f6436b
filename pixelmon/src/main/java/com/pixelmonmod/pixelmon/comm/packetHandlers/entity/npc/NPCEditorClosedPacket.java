/*
 * Client-to-server notice carrying one entity id; on the server it clears the NPC's current
 * editor, but only when that editor is the sender.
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
 * The player closed the NPC editor; the NPC is free for others to edit.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class NPCEditorClosedPacket extends AbstractPixelmonPacket {

    private int entityId;

    public NPCEditorClosedPacket() {
        super(true);
    }

    public NPCEditorClosedPacket(NPC npc) {
        super(true);
        this.entityId = npc.getId();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // Only the id travels; the NPC is looked up again in the sender's level on receipt.
        buffer.writeVarInt(this.entityId);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readVarInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // There is no permission check here, unlike editedNPC, so a player who lost permission can
        // still give the NPC up. The isCurrentlyEditing test keeps one player from freeing an NPC
        // that another player is editing.
        if (player.level().getEntity(this.entityId) instanceof NPC npc && npc.isCurrentlyEditing(player)) {
            npc.setCurrentlyEditing(null);
        }
    }
}
