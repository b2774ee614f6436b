/*
 * Client-to-server packet with an entity id and a full EntityProperties value; after the editedNPC
 * check, the server sets the edited NPC's properties to it.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sets the settings of the NPC open in the sender's editor.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UpdateEntityPropertiesPacket extends AbstractPixelmonPacket {

    private int entityId;
    private EntityProperties properties;

    public UpdateEntityPropertiesPacket() {
        super(true);
    }

    public UpdateEntityPropertiesPacket(NPC npc, EntityProperties properties) {
        super(true);
        this.entityId = npc.getId();
        this.properties = properties;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.entityId);
        // Written as NBT through EntityProperties.CODEC via NPCPacketHelper, so the value must
        // encode cleanly or encoding throws.
        NPCPacketHelper.write(buffer, EntityProperties.CODEC, this.properties);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readVarInt();
        // Must read in the same order as encode: the id first, then the NBT-wrapped properties.
        this.properties = NPCPacketHelper.read(buffer, EntityProperties.CODEC);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        NPC npc = NPCPacketHelper.editedNPC((ServerPlayer) context.player(), this.entityId);
        if (npc != null) {
            // Runs only when the sender is the NPC's current editor and has edit permission.
            npc.setEntityProperties(this.properties);
        }
    }
}
