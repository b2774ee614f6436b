/*
 * Server-to-client signal with no payload that the battle is over; on receipt, the client battle
 * manager is asked to end the battle.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The battle is over for this client: the manager ends it once the last steps are shown.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class CloseBattlePacket extends AbstractPixelmonPacket {
    public CloseBattlePacket() {
        super(true);
    }

    /**
     * Nothing is written or read; the packet type alone is the message.
     */
    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientProxy.battleManager.requestBattleEnd();
    }
}
