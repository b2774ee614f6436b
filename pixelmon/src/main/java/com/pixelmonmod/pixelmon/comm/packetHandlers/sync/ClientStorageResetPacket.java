/*
 * Sends no data; receiving it on the client is the only trigger, and the handler hands all the
 * work to ClientStorageManager.clear.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the client to drop every cached storage and rebuild its own party and Pokédex.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ClientStorageResetPacket extends AbstractPixelmonPacket {

    public ClientStorageResetPacket() {
        super(true);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Everything happens inside clear; this class adds no checks or follow-up such as
        // rebuilding a screen.
        ClientStorageManager.clear();
    }
}
