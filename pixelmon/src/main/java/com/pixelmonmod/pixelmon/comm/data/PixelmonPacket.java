/*
 * Defines the contract for mod network payloads: each one encodes and decodes itself against a
 * registry-aware buffer and handles itself given a payload context. Default methods supply the
 * payload type and bridge calls made with a plain buffer.
 */
package com.pixelmonmod.pixelmon.comm.data;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public interface PixelmonPacket extends CustomPacketPayload {

    @Override
    default CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // The id is built from the implementing class's simple name in the pixelmon namespace, so
        // two packet classes with the same simple name in different packages would get the same
        // id.
        return new CustomPacketPayload.Type<>(ResourceLocationHelper.pixelmon(getClass().getSimpleName()));
    }
    
    /**
     * This only forwards when the buffer is actually a RegistryFriendlyByteBuf; for any other
     * buffer nothing is written, and the same holds for decode below.
     */
    default void encode(FriendlyByteBuf buffer) {
        if (buffer instanceof RegistryFriendlyByteBuf friendlyByteBuf) {
            encode(friendlyByteBuf);
        }
    }

    void encode(RegistryFriendlyByteBuf buffer);


    default void decode(FriendlyByteBuf buffer) {
        if (buffer instanceof RegistryFriendlyByteBuf friendlyByteBuf) {
            decode(friendlyByteBuf);
        }
    }

    void decode(RegistryFriendlyByteBuf buffer);

    void handle(IPayloadContext context);
}
