/*
 * Server-to-client packet with an entity id and an InteractionSet encoded as NBT through
 * InteractionSet.CODEC; the client sets the set on its own copy of that NPC.
 * AddNewInteractionPacket sends it back to the editing player after each add.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.NPCPacketHelper;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * An NPC's interactions as the server holds them; the client's copy of the NPC takes them.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SendUpdatedInteractionDataPacket extends AbstractPixelmonPacket {

    private int entityId;
    private InteractionSet interactions;

    public SendUpdatedInteractionDataPacket() {
        super(true);
    }

    public SendUpdatedInteractionDataPacket(NPC npc, InteractionSet interactions) {
        super(true);
        this.entityId = npc.getId();
        this.interactions = interactions;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.entityId);
        // Registry-aware NBT ops from the buffer are used on both ends, so the same codec carries
        // the set across and back.
        NPCPacketHelper.write(buffer, InteractionSet.CODEC, this.interactions);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readVarInt();
        this.interactions = NPCPacketHelper.read(buffer, InteractionSet.CODEC);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Dropped when no level is loaded or when the id does not name an NPC in the client's
        // level, for example once the client no longer has that entity.
        if (Minecraft.getInstance().level != null && Minecraft.getInstance().level.getEntity(this.entityId) instanceof NPC npc) {
            npc.setInteractions(this.interactions);
        }
    }
}
