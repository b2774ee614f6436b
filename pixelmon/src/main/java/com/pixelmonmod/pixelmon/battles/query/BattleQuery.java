/*
 * Sets up a battle challenge between two server players and tracks each side's answer until a
 * battle starts or someone declines. The builder creates the query, registers it with
 * BattleQueryManager and sends each player a packet that names the other player, then returns a
 * future for the outcome. Each side's answer is held in a QueryPlayer. A rule proposal switches to
 * a registry rule set, marks the proposer as accepting and resets the other player so they must
 * answer again. When both players accept, a team-selection flow starts and the future completes
 * with the battle controller; a decline completes it as rejected. Both paths remove the query from
 * the manager.
 */
package com.pixelmonmod.pixelmon.battles.query;

import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleSet;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.query.BattleQueryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.SetProposedRulesPacket;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;
import com.pixelmonmod.tcg.api.util.helper.NetworkHelper;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class BattleQuery {
    /**
     * Random per-query key, used by BattleQueryManager to index this query and by removeQuery.
     */
    private UUID id = UUID.randomUUID();
    private QueryPlayer challenger;
    private QueryPlayer opponent;
    private BattleType battleType;
    private boolean modifiableRules;
    private Holder<BattleRuleSet> ruleSet;
    /**
     * Completed once, either by declineQuery or by the team-selection start callback; a
     * CompletableFuture ignores later complete calls.
     */
    private CompletableFuture<BattleQueryResult> resultFuture;

    /**
     * Both players are wrapped with their state set to NONE, and the rule set is copied from the
     * builder; the players are not checked for null here.
     */
    protected BattleQuery(Builder builder) {
        this.challenger = new QueryPlayer(builder.challenger);
        this.opponent = new QueryPlayer(builder.opponent);
        this.modifiableRules = builder.modifiableRules;
        this.battleType = builder.battleType;
        this.ruleSet = builder.ruleSet;
        this.resultFuture = new CompletableFuture<>();
    }

    public UUID getUniqueId() {
        return this.id;
    }

    public ServerPlayer getChallenger() {
        return this.challenger.getPlayer();
    }

    public ServerPlayer getOpponent() {
        return this.opponent.getPlayer();
    }

    public BattleType getBattleType() {
        return this.battleType;
    }

    public boolean isModifiableRules() {
        return this.modifiableRules;
    }

    public Holder<BattleRuleSet> getRuleSet() {
        return this.ruleSet;
    }

    /**
     * Each packet carries this query plus the other side's player, so each client learns who it
     * faces. Calling this again resends the packets but returns the same future.
     */
    public CompletableFuture<BattleQueryResult> sendQuery() {
        NetworkHelper.sendPacket(this.getChallenger(), new BattleQueryPacket(this, this.getOpponent()));
        NetworkHelper.sendPacket(this.getOpponent(), new BattleQueryPacket(this, this.getChallenger()));

        return this.resultFuture;
    }

    public void proposeRules(ServerPlayer player, ResourceLocation rules) {
        this.validatePlayer(player);
        // Throws IllegalArgumentException for an unknown rule id before any response state
        // changes.
        this.ruleSet = ServerLifecycleHooks.getCurrentServer().registryAccess().registryOrThrow(PixelmonRegistry.BATTLE_RULE_SET_REGISTRY).getHolder(rules).orElseThrow(() -> new IllegalArgumentException("Invalid rule set: " + rules));

        // The proposer accepts their own rules; the other player has to respond again
        ServerPlayer otherPlayer;
        // For example, if the opponent proposes, the challenger goes back to NONE, the opponent
        // becomes ACCEPT and the challenger receives the new rules.
        if(this.isOpponent(player)) {
            this.challenger.setState(BattleQueryResponseState.NONE);
            this.opponent.setState(BattleQueryResponseState.ACCEPT);
            otherPlayer = this.getChallenger();
        } else if(this.isChallenger(player)) {
            this.opponent.setState(BattleQueryResponseState.NONE);
            this.challenger.setState(BattleQueryResponseState.ACCEPT);
            otherPlayer = this.getOpponent();
        } else {
            throw new IllegalStateException("Player must be in RULES state to propose rules");
        }

        NetworkHelper.sendPacket(otherPlayer, new SetProposedRulesPacket(this.ruleSet));
    }

    /**
     * Only records the state; unlike acceptQuery, this never checks whether both players have
     * accepted, so it cannot start a battle.
     */
    public void updateState(ServerPlayer player, BattleQueryResponseState state) {
        this.validatePlayer(player);

        if(this.isChallenger(player)) {
            this.challenger.setState(state);
        } else if(this.isOpponent(player)) {
            this.opponent.setState(state);
        }
    }

    /**
     * The declining player is carried into the rejected result. Both players' open containers are
     * closed, whoever declined.
     */
    public void declineQuery(ServerPlayer player) {
        this.validatePlayer(player);

        if(this.isChallenger(player)) {
            this.challenger.setState(BattleQueryResponseState.DECLINE);
        } else {
            this.opponent.setState(BattleQueryResponseState.DECLINE);
        }

        this.getChallenger().closeContainer();
        this.getOpponent().closeContainer();

        this.resultFuture.complete(BattleQueryResult.rejected(player));
        BattleQueryManager.removeQuery(this.getUniqueId());
    }

    /**
     * The state passed in decides the outcome. For example, if the challenger accepts while the
     * opponent is still NONE, nothing starts; the opponent's later accept makes both accepting and
     * starts the battle.
     */
    public void acceptQuery(ServerPlayer player, BattleQueryResponseState state) {
        this.validatePlayer(player);

        if(this.isChallenger(player)) {
            this.challenger.setState(state);
        } else {
            this.opponent.setState(state);
        }

        if(this.challenger.getState().isAcceptResponse() && this.opponent.getState().isAcceptResponse()) {
            this.startBattle();
        }
    }

    /**
     * Guards every public state-changing method, so a player outside this query causes an
     * IllegalArgumentException and leaves all state unchanged.
     */
    private void validatePlayer(ServerPlayer player) {
        if(!this.isChallenger(player) && !this.isOpponent(player)) {
            throw new IllegalArgumentException("Player is not part of this query");
        }
    }

    /**
     * Matches by UUID rather than by object identity.
     */
    public boolean isChallenger(ServerPlayer player) {
        return Objects.equals(this.getChallenger().getUUID(), player.getUUID());
    }

    public boolean isOpponent(ServerPlayer player) {
        return Objects.equals(this.getOpponent().getUUID(), player.getUUID());
    }

    /**
     * The future completes only when the team-selection flow reports a battle start, but the query
     * is removed from the manager right away. Lookups by player therefore return null while teams
     * are being chosen.
     */
    private void startBattle() {
        TeamSelectionRegistry.builder()
                .notCloseable()
                .hideOpponentTeam()
                .rules(this.ruleSet)
                .members(this.challenger.getPlayer(), this.opponent.getPlayer())
                .battleStartConsumer(controller -> this.resultFuture.complete(BattleQueryResult.accepted(controller)))
                .start();
        BattleQueryManager.removeQuery(this.getUniqueId());
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Defaults are modifiable rules, a single battle and the AG rule set.
     */
    public static class Builder {
        private ServerPlayer challenger;
        private ServerPlayer opponent;
        private boolean modifiableRules = true;
        private BattleType battleType = BattleType.SINGLE;
        /**
         * Resolved when the builder is created, so a server must already be running; holderOrThrow
         * throws if the key is absent.
         */
        private Holder<BattleRuleSet> ruleSet = ServerLifecycleHooks.getCurrentServer().registryAccess().holderOrThrow(BattleRuleSet.AG);

        private Builder() {
        }

        public Builder challenger(ServerPlayer challenger) {
            this.challenger = challenger;
            return this;
        }

        public Builder opponent(ServerPlayer opponent) {
            this.opponent = opponent;
            return this;
        }

        public Builder singleBattle() {
            return this.battleType(BattleType.SINGLE);
        }

        public Builder doubleBattle() {
            return this.battleType(BattleType.DOUBLE);
        }

        public Builder battleType(BattleType battleType) {
            this.battleType = battleType;
            return this;
        }

        public Builder modifiableRules() {
            return this.modifiableRules(true);
        }

        public Builder unmodifiableRules() {
            return this.modifiableRules(false);
        }

        public Builder modifiableRules(boolean modifiableRules) {
            this.modifiableRules = modifiableRules;
            return this;
        }

        public Builder ruleSet(ResourceKey<BattleRuleSet> ruleSet) {
            return this.ruleSet(ServerLifecycleHooks.getCurrentServer().registryAccess().holderOrThrow(ruleSet));
        }

        public Builder ruleSet(Holder<BattleRuleSet> ruleSet) {
            this.ruleSet = ruleSet;
            return this;
        }

        /**
         * Registers the query before the packets go out, so lookups by id or by player already
         * succeed when clients respond.
         */
        public CompletableFuture<BattleQueryResult> sendQuery() {
            BattleQuery query = new BattleQuery(this);
            BattleQueryManager.addQuery(query);
            return query.sendQuery();
        }
    }
}
