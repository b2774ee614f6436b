package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network;

import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.NPCPacketHelper;

import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * What the client's NPC editor knows of one kind of data provider: its registry name, the simple name of the class of
 * values it gives, and the provider a new one starts as (none for kinds without one).
 */
public record DataProviderData(ResourceLocation id, String valueType, Optional<DataProvider<?>> defaultValue) {

    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeResourceLocation(this.id);
        buffer.writeUtf(this.valueType);
        buffer.writeBoolean(this.defaultValue.isPresent());
        this.defaultValue.ifPresent(provider -> NPCPacketHelper.write(buffer, DataProvider.CODEC, provider));
    }

    public static DataProviderData decode(RegistryFriendlyByteBuf buffer) {
        ResourceLocation id = buffer.readResourceLocation();
        String valueType = buffer.readUtf();
        Optional<DataProvider<?>> defaultValue = buffer.readBoolean() ? Optional.of(NPCPacketHelper.read(buffer, DataProvider.CODEC)) : Optional.empty();
        return new DataProviderData(id, valueType, defaultValue);
    }
}
