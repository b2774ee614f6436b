/*
 * An empty packet that tells the client its free-movement setting during battle was switched.
 * handlePacket flips the local flag instead of reading a value, so the client stays in step only
 * if it gets exactly one of these for each switch on the server.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The server switched the player's free movement during their battle on or off.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class RespondToggleFreeMoveInBattlePacket extends AbstractPixelmonPacket {
    public RespondToggleFreeMoveInBattlePacket() {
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
        ClientProxy.battleManager.freeToMoveDuringBattle = !ClientProxy.battleManager.freeToMoveDuringBattle;
    }
}
