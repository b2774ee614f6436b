/*
 * Carries one flag from the server to the client saying whether the battle screen is disabled.
 * Handling is queued onto the client's game thread and only stores the flag in the client battle
 * manager.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Whether this client may open the battle screen (a server can switch it off for a while).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class BattleScreenDisabledPacket extends AbstractPixelmonPacket {
    private boolean disabled;

    public BattleScreenDisabledPacket() {
        super(true);
    }

    public BattleScreenDisabledPacket(boolean disabled) {
        this();
        this.disabled = disabled;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // Reads the single boolean that encode writes.
        this.disabled = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.disabled);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Overwrites the previous value, so the most recent packet received decides the state.
        ClientProxy.battleManager.battleScreenDisabled = this.disabled;
    }
}
