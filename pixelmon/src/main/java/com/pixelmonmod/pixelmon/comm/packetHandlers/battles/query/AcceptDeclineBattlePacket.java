/*
 * Carries a player's reply to a battle challenge to the server. On the server, handlePacket looks
 * the challenge up by its id and acts only if the sender is that challenge's challenger or
 * opponent. A reply to a missing challenge, or from anyone else, is dropped.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.query;

import com.pixelmonmod.pixelmon.battles.query.BattleQuery;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryManager;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryResponseState;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player's answer to a battle challenge.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class AcceptDeclineBattlePacket extends AbstractPixelmonPacket {
    private UUID queryId;
    private BattleQueryResponseState state;

    public AcceptDeclineBattlePacket() {
        super(true);
    }

    public AcceptDeclineBattlePacket(UUID queryId, BattleQueryResponseState state) {
        this();
        this.queryId = queryId;
        this.state = state;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.queryId = buffer.readUUID();
        // The response state travels as its enum ordinal, so both sides need the same
        // BattleQueryResponseState constants in the same order.
        this.state = buffer.readEnum(BattleQueryResponseState.class);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.queryId);
        buffer.writeEnum(this.state);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        BattleQuery query = BattleQueryManager.getQuery(this.queryId);
        if (query == null || !(query.isChallenger(player) || query.isOpponent(player))) {
            return;
        }
        // DECLINE is the only state sent to declineQuery; every other state goes to acceptQuery
        // together with the state itself, so acceptQuery receives which state was chosen.
        if (this.state == BattleQueryResponseState.DECLINE) {
            query.declineQuery(player);
        } else {
            query.acceptQuery(player, this.state);
        }
    }
}
