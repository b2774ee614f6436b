/*
 * Tells the client that its player died, with an empty payload. If the client battle manager still
 * holds a running battle, handling asks for that battle to end and closes its screen with settings
 * restored.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player died: a battle still shown ends and its screen closes.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class PlayerDeathPacket extends AbstractPixelmonPacket {
    public PlayerDeathPacket() {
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
        // Skipped when no battle is running, so a death outside a battle leaves the screens alone.
        if (!ClientProxy.battleManager.battleEnded()) {
            ClientProxy.battleManager.requestBattleEnd();
            ClientProxy.battleManager.restoreSettingsAndClose();
        }
    }
}
