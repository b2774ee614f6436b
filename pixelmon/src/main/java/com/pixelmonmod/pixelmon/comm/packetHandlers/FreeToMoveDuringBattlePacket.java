/*
 * Carries one boolean from the server to the client, which stores it in the freeToMoveDuringBattle
 * flag of the client battle manager. The value is written and read as a single boolean.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Whether the player may walk around while their battle goes on.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class FreeToMoveDuringBattlePacket extends AbstractPixelmonPacket {
    private boolean freeToMove;

    public FreeToMoveDuringBattlePacket() {
        super(true);
    }

    public FreeToMoveDuringBattlePacket(boolean freeToMove) {
        this();
        this.freeToMove = freeToMove;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.freeToMove = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.freeToMove);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The flag is overwritten on every packet, so the latest value wins; this handler never
        // resets it when a battle ends.
        ClientProxy.battleManager.freeToMoveDuringBattle = this.freeToMove;
    }
}
