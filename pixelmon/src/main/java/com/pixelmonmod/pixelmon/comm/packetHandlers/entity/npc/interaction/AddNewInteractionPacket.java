/*
 * Client-to-server packet with an entity id and one interaction. The server appends the
 * interaction to the edited NPC's interaction set, creating the set when the NPC has none. It then
 * replies with SendUpdatedInteractionDataPacket so that the sender's client copy of the NPC
 * matches the server.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.NPCPacketHelper;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Adds an interaction to the NPC open in the sender's editor; the editor is sent the NPC's interactions as they now are.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class AddNewInteractionPacket extends AbstractPixelmonPacket {

    private int entityId;
    private InteractionSet.Interaction interaction;

    public AddNewInteractionPacket() {
        super(true);
    }

    public AddNewInteractionPacket(NPC npc, InteractionSet.Interaction interaction) {
        super(true);
        this.entityId = npc.getId();
        this.interaction = interaction;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.entityId);
        NPCPacketHelper.write(buffer, InteractionSet.Interaction.CODEC, this.interaction);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readVarInt();
        this.interaction = NPCPacketHelper.read(buffer, InteractionSet.Interaction.CODEC);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        NPC npc = NPCPacketHelper.editedNPC(player, this.entityId);
        // Stops before any change when the sender is not this NPC's current editor or lacks
        // permission.
        if (npc == null) {
            return;
        }
        // A null set is replaced by a new set holding just this interaction; otherwise the
        // interaction is added to the existing set in place.
        if (npc.getInteractions() == null) {
            npc.setInteractions(InteractionSet.of(List.of(this.interaction)));
        } else {
            npc.getInteractions().add(this.interaction);
        }
        // Sent only to the sender, with the NPC's set as it stands after the add; other clients
        // get no update from this packet.
        NetworkHelper.sendPacket(player, new SendUpdatedInteractionDataPacket(npc, npc.getInteractions()));
    }
}
