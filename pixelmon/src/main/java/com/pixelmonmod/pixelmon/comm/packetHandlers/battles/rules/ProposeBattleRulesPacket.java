/*
 * Carries a player's proposal of a different rule set for a pending battle challenge to the
 * server. handlePacket passes it to the query's proposeRules only when the challenge still exists,
 * its rules are marked modifiable, and the sender is its challenger or opponent. In any other case
 * the proposal is dropped without a reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.battles.query.BattleQuery;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player proposes another rule set for their battle challenge.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ProposeBattleRulesPacket extends AbstractPixelmonPacket {
    private UUID queryId;
    /**
     * The id of the proposed rule set; it is not checked against any registry here, only passed
     * along.
     */
    private ResourceLocation rules;

    public ProposeBattleRulesPacket() {
        super(true);
    }

    public ProposeBattleRulesPacket(UUID queryId, ResourceLocation rules) {
        this();
        this.queryId = queryId;
        this.rules = rules;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.queryId = buffer.readUUID();
        this.rules = buffer.readResourceLocation();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.queryId);
        buffer.writeResourceLocation(this.rules);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        BattleQuery query = BattleQueryManager.getQuery(this.queryId);
        // With isModifiableRules false, even the two players in the challenge cannot change the
        // rules.
        if (query != null && query.isModifiableRules() && (query.isChallenger(player) || query.isOpponent(player))) {
            query.proposeRules(player, this.rules);
        }
    }
}
