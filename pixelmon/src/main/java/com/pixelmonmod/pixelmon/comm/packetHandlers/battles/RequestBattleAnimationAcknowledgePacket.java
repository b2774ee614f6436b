/*
 * A server-to-client request asking the client to acknowledge a battle animation step. It carries
 * the battle index, an acknowledgement id, a channel, a tick timeout and an optional animation id.
 * The constructors fill the fields on the server, and encode and decode move them in one fixed
 * order. On arrival, the client acknowledges at once if its current battle has already ended.
 * Otherwise it hands the whole packet to the animation session's acknowledgement store, which can
 * read the accessors.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class RequestBattleAnimationAcknowledgePacket extends AbstractPixelmonPacket {

    private int battleIndex;
    private UUID acknowledgementId;
    private String channel;
    private int timeoutTicks;
    private Optional<UUID> animationId = Optional.empty();

    public RequestBattleAnimationAcknowledgePacket() {
        super(true);
    }

    public RequestBattleAnimationAcknowledgePacket(
            int battleIndex,
            UUID acknowledgementId,
            String channel,
            int timeoutTicks
    ) {
        this(battleIndex, acknowledgementId, channel, timeoutTicks, Optional.empty());
    }

    public RequestBattleAnimationAcknowledgePacket(
            int battleIndex,
            UUID acknowledgementId,
            String channel,
            int timeoutTicks,
            Optional<UUID> animationId
    ) {
        this();
        this.battleIndex = battleIndex;
        this.acknowledgementId = acknowledgementId;
        this.channel = channel;
        this.timeoutTicks = timeoutTicks;
        // A null animation id becomes an empty Optional, so encode always has an Optional to
        // write.
        this.animationId = animationId == null ? Optional.empty() : animationId;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // Reads must match the field order in encode exactly, or later fields would be parsed from
        // the wrong bytes.
        this.battleIndex = buffer.readInt();
        this.acknowledgementId = buffer.readUUID();
        this.channel = buffer.readUtf();
        this.timeoutTicks = buffer.readInt();
        this.animationId = buffer.readOptional(buf -> buf.readUUID());
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.battleIndex);
        buffer.writeUUID(this.acknowledgementId);
        buffer.writeUtf(this.channel);
        buffer.writeInt(this.timeoutTicks);
        // Writes a presence flag and then, only when an id is present, the UUID; readOptional in
        // decode mirrors this.
        buffer.writeOptional(this.animationId, (buf, id) -> buf.writeUUID(id));
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientBattleManager battleManager = ClientProxy.battleManager;
        // Packets for no battle, or for a battle index other than the current one, are dropped
        // without any acknowledgement.
        if (battleManager == null || !battleManager.isCurrentBattle(this.battleIndex)) {
            return;
        }

        // When the battle is over, no animation will play, so the step is acknowledged immediately
        // instead of being queued.
        if (battleManager.battleEnded()) {
            battleManager.animationSession().acknowledgements()
                    .acknowledge(this.battleIndex, this.acknowledgementId);
            return;
        }

        battleManager.animationSession().acknowledgements().request(this);
    }

    public int battleIndex() {
        return this.battleIndex;
    }

    public UUID acknowledgementId() {
        return this.acknowledgementId;
    }

    public String channel() {
        return this.channel;
    }

    public int timeoutTicks() {
        return this.timeoutTicks;
    }

    public Optional<UUID> animationId() {
        return this.animationId;
    }
}
