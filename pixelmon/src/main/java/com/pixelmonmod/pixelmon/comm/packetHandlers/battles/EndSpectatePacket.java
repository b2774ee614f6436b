/*
 * Server-to-client signal with no payload that this client no longer watches a battle; the client
 * battle manager drops its spectating flag and is asked to end the battle.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The battle this client watched is over or left: the spectating view ends.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class EndSpectatePacket extends AbstractPixelmonPacket {
    public EndSpectatePacket() {
        super(true);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The flag is cleared before the end request, so the manager no longer counts as
        // spectating while it ends the battle.
        ClientProxy.battleManager.isSpectating = false;
        ClientProxy.battleManager.requestBattleEnd();
    }
}
