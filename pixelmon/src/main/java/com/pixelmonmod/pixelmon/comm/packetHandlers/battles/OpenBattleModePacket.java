/*
 * Tells the client which battle menu mode to show: the server sends one enum value and the client
 * passes it to its battle manager.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Opens the battle menu in the given mode (the bag, the party, ...).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenBattleModePacket extends AbstractPixelmonPacket {
    private BattleMode mode;

    public OpenBattleModePacket() {
        super(true);
    }

    public OpenBattleModePacket(BattleMode mode) {
        this();
        this.mode = mode;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // The enum travels by ordinal, so both sides need the same order of BattleMode constants;
        // reordering them shifts every mode.
        this.mode = buffer.readEnum(BattleMode.class);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeEnum(this.mode);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Replaces the manager's current mode as soon as the packet is handled.
        ClientProxy.battleManager.setMode(this.mode);
    }
}
