package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network;

import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.NPCPacketHelper;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * What the client's NPC editor knows of one kind of interaction result: its registry name and the result a new one
 * starts as.
 */
public record InteractionResultData(ResourceLocation id, InteractionResult defaultValue) {

    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeResourceLocation(this.id);
        NPCPacketHelper.write(buffer, InteractionResult.CODEC, this.defaultValue);
    }

    public static InteractionResultData decode(RegistryFriendlyByteBuf buffer) {
        return new InteractionResultData(buffer.readResourceLocation(), NPCPacketHelper.read(buffer, InteractionResult.CODEC));
    }
}
