/*
 * Client-to-server packet with an entity id and a name string; the server sets the edited NPC's
 * custom name to that text.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Renames the NPC open in the sender's editor.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UpdateNamePacket extends AbstractPixelmonPacket {

    private int entityId;
    private String name;

    public UpdateNamePacket() {
        super(true);
    }

    public UpdateNamePacket(NPC npc, String name) {
        super(true);
        this.entityId = npc.getId();
        this.name = name;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.entityId);
        // writeUtf uses the buffer's default maximum length, and readUtf enforces the same default
        // on receipt.
        buffer.writeUtf(this.name);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readVarInt();
        this.name = buffer.readUtf();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        NPC npc = NPCPacketHelper.editedNPC((ServerPlayer) context.player(), this.entityId);
        if (npc != null) {
            // The name becomes a literal text component rather than a translation key, and an
            // empty string gives an empty name.
            npc.setCustomName(Component.literal(this.name));
        }
    }
}
