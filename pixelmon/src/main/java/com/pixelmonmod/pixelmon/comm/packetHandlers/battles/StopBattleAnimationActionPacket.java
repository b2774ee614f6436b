/*
 * Ends one running battle animation on the client. The server sends the battle index and the
 * animation instance id that the matching StartBattleAnimationActionPacket used, and the client
 * stops that instance in its animation session.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A battle animation instance ends on the client.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class StopBattleAnimationActionPacket extends AbstractPixelmonPacket {
    private int battleIndex;
    private UUID animationId;

    public StopBattleAnimationActionPacket() {
        super(true);
    }

    public StopBattleAnimationActionPacket(int battleIndex, UUID animationId) {
        this();
        this.battleIndex = battleIndex;
        this.animationId = animationId;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.battleIndex = buffer.readInt();
        this.animationId = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.battleIndex);
        buffer.writeUUID(this.animationId);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Ignored unless the index names the client's current battle, the same check the start
        // packet makes, so an id from an earlier battle doesn't reach the running session.
        if (ClientProxy.battleManager.isCurrentBattle(this.battleIndex)) {
            ClientProxy.battleManager.animationSession().actions().stop(this.animationId);
        }
    }
}
