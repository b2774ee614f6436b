package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network;

import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.NPCPacketHelper;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * What the client's NPC editor knows of one kind of interaction condition: its registry name and the condition a new
 * one starts as.
 */
public record InteractionConditionData(ResourceLocation id, InteractionCondition defaultValue) {

    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeResourceLocation(this.id);
        NPCPacketHelper.write(buffer, InteractionCondition.CODEC, this.defaultValue);
    }

    public static InteractionConditionData decode(RegistryFriendlyByteBuf buffer) {
        return new InteractionConditionData(buffer.readResourceLocation(), NPCPacketHelper.read(buffer, InteractionCondition.CODEC));
    }
}
