/*
 * Client-to-server packet with an entity id and a RenderingHandler, sent as NBT through
 * RenderingHandler.CODEC; the server applies it to the NPC the sender is editing.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sets how the NPC open in the sender's editor looks.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UpdateRenderingHandlerPacket extends AbstractPixelmonPacket {

    private int entityId;
    private RenderingHandler renderingHandler;

    public UpdateRenderingHandlerPacket() {
        super(true);
    }

    public UpdateRenderingHandlerPacket(NPC npc, RenderingHandler renderingHandler) {
        super(true);
        this.entityId = npc.getId();
        this.renderingHandler = renderingHandler;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.entityId);
        // NPCPacketHelper.write encodes with registry-aware ops taken from the buffer, so registry
        // references in the handler resolve against the connection's registries.
        NPCPacketHelper.write(buffer, RenderingHandler.CODEC, this.renderingHandler);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readVarInt();
        // Decoding throws if the NBT does not parse with the codec, so the packet fails before
        // handlePacket runs.
        this.renderingHandler = NPCPacketHelper.read(buffer, RenderingHandler.CODEC);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Ignored unless the sender is the NPC's current editor with edit permission.
        NPC npc = NPCPacketHelper.editedNPC((ServerPlayer) context.player(), this.entityId);
        if (npc != null) {
            npc.setRenderingHandler(this.renderingHandler);
        }
    }
}
