/*
 * Sent by a spectating client with no payload; the server walks every registered battle and
 * removes the sender from each one that lists it as a spectator.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The spectating player leaves the battle they watch.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RemoveSpectatorPacket extends AbstractPixelmonPacket {
    public RemoveSpectatorPacket() {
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
        ServerPlayer player = (ServerPlayer) context.player();
        // There is no break, so the sender is removed from every battle that lists it; if none
        // does, nothing changes.
        for (BattleController bc : BattleRegistry.getBattles()) {
            if (bc.isSpectating(player)) {
                bc.removeSpectator(player);
            }
        }
    }
}
