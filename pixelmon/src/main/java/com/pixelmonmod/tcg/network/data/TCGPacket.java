/*
 * Shared contract for custom network payloads: each implementation writes itself to a buffer,
 * reads itself back and acts on receipt, with its payload type taken from its class name.
 */
package com.pixelmonmod.tcg.network.data;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public interface TCGPacket extends CustomPacketPayload {

    // Payload id is derived from the implementing class's simple name
    @Override
    default Type<? extends CustomPacketPayload> type() {
        return new Type<>(ResourceLocationHelper.pixelmon(getClass().getSimpleName()));
    }

    void encode(RegistryFriendlyByteBuf buffer);

    /**
     * Must read fields in the same order encode writes them.
     */
    void decode(RegistryFriendlyByteBuf buffer);

    void handle(IPayloadContext context);
}
