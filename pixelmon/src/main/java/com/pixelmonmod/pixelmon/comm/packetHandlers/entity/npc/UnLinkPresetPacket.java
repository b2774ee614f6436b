/*
 * Client-to-server packet carrying one entity id; the server unlinks that NPC from its preset only
 * if NPCPacketHelper.editedNPC confirms the sender is editing it with permission.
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
 * Unlinks the NPC open in the sender's editor from its preset; it keeps what it has and is saved on its own.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UnLinkPresetPacket extends AbstractPixelmonPacket {

    private int entityId;

    public UnLinkPresetPacket() {
        super(true);
    }

    public UnLinkPresetPacket(NPC npc) {
        super(true);
        this.entityId = npc.getId();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // Only the id is sent; decode reads the same single VarInt.
        buffer.writeVarInt(this.entityId);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readVarInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        NPC npc = NPCPacketHelper.editedNPC((ServerPlayer) context.player(), this.entityId);
        // Null means the NPC is gone, is not open in this sender's editor, or the sender has lost
        // permission; nothing happens then.
        if (npc != null) {
            npc.unlinkFromPreset();
        }
    }
}
