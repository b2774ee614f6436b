/*
 * Runs on the server when the editor saves interactions. The client sends the NPC's entity id and
 * an InteractionSet encoded through its codec. The server looks the NPC up through
 * NPCPacketHelper.editedNPC, stores the set, and answers with SendUpdatedInteractionDataPacket.
 * The reply carries what the NPC holds after the update, not the set as received.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.NPCPacketHelper;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Replaces the interactions of the NPC open in the sender's editor; the editor is sent them back as saved.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UpdateInteractionDataPacket extends AbstractPixelmonPacket {

    /**
     * Network entity id, written as a VarInt; it is resolved against the sender on arrival.
     */
    private int entityId;
    private InteractionSet interactions;

    public UpdateInteractionDataPacket() {
        super(true);
    }

    public UpdateInteractionDataPacket(NPC npc, InteractionSet interactions) {
        super(true);
        this.entityId = npc.getId();
        this.interactions = interactions;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.entityId);
        NPCPacketHelper.write(buffer, InteractionSet.CODEC, this.interactions);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readVarInt();
        // Read in the same order that encode writes: id first, then the codec-encoded set.
        this.interactions = NPCPacketHelper.read(buffer, InteractionSet.CODEC);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // When the lookup gives null for this player and id, the packet does nothing at all and
        // sends no reply.
        NPC npc = NPCPacketHelper.editedNPC(player, this.entityId);
        if (npc != null) {
            npc.setInteractions(this.interactions);
            // Reading back through getInteractions means the editor is shown the state as stored,
            // including any change setInteractions makes.
            NetworkHelper.sendPacket(player, new SendUpdatedInteractionDataPacket(npc, npc.getInteractions()));
        }
    }
}
