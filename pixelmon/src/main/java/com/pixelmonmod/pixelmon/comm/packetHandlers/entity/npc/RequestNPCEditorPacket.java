package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks to open the editor of an NPC picked by its UUID (from the list of tracked NPCs); it opens when the player may
 * edit it and nobody else is.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RequestNPCEditorPacket extends AbstractPixelmonPacket {

    private UUID npc;

    public RequestNPCEditorPacket() {
        super(true);
    }

    public RequestNPCEditorPacket(UUID npc) {
        super(true);
        this.npc = npc;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.npc);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.npc = buffer.readUUID();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        NPC npc = NPCPacketHelper.findNPC(player, this.npc);
        if (npc != null && npc.canOpenEditor(player)) {
            npc.openEditor(player);
        }
    }
}
