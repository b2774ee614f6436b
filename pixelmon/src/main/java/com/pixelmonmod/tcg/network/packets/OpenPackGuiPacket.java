/*
 * A server-to-client packet with no payload that opens the pack confirmation screen on the client.
 * Encode and decode are empty because the packet's type alone carries the request.
 */
package com.pixelmonmod.tcg.network.packets;

import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.client.gui.PackConfirmScreen;
import com.pixelmonmod.tcg.network.data.TCGPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks the client whether to open the pack in the player's hand; confirming sends an {@link OpenPackPacket}.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenPackGuiPacket implements TCGPacket {

    public OpenPackGuiPacket() {
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void handle(IPayloadContext context) {
        // Screen changes belong on the client's main thread, so the work is queued rather than run
        // on the network thread that calls handle.
        context.enqueueWork(() -> Minecraft.getInstance().setScreen(new PackConfirmScreen()));
    }
}
