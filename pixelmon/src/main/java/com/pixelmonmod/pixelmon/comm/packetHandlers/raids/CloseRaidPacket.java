/*
 * Tells the client to close any open raid start screen. The packet carries no payload.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.pixelmonmod.pixelmon.client.gui.raids.RaidStartScreen;
import com.pixelmonmod.pixelmon.client.gui.raids.TeraRaidStartScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class CloseRaidPacket extends AbstractPixelmonPacket {
    public CloseRaidPacket() {
        super(true);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {}

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {}

    @Override
    public void handlePacket(IPayloadContext context) {
        // Both the standard and the Tera start screens are told to close, so the client does not
        // need to know which one is showing.
        RaidStartScreen.close();
        TeraRaidStartScreen.close();
    }
}
