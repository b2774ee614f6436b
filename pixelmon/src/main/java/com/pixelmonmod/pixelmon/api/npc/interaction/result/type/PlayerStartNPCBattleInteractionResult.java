/*
 * Starts a battle between the player and the NPC in context, under the rule set registered as
 * BattleRuleSet.AG. canExecute is the gate: it requires both parties to have a Pokémon able to
 * fight and the player to be outside any battle. handle itself only rechecks that the player and
 * NPC are present. The result has no fields, so it uses a unit codec.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleSet;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.server.level.ServerPlayer;

/**
 * Starts a battle between the player and the NPC in context, under the standard rules.
 */
public class PlayerStartNPCBattleInteractionResult extends ImmutableInteractionResult {
    /**
     * MapCodec.unit writes nothing when encoding and builds a new instance when decoding.
     */
    public static final MapCodec<PlayerStartNPCBattleInteractionResult> CODEC = MapCodec.<PlayerStartNPCBattleInteractionResult>unit(PlayerStartNPCBattleInteractionResult::new);

    protected PlayerStartNPCBattleInteractionResult() {
        super(CODEC);
    }

    public static PlayerStartNPCBattleInteractionResult of() {
        return new PlayerStartNPCBattleInteractionResult();
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.PLAYER_START_NPC_BATTLE;
    }

    @Override
    public boolean canExecute(StoredContext context) {
        // Both sides need a Pokémon able to fight, and the player must not be in a battle already.
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        NPC npc = context.getNullableContext(ContextKeys.NPC);
        // A missing player gives a null party, which makes the check false without calling
        // StorageProxy.
        PlayerPartyStorage party = player == null ? null : StorageProxy.getPartyNow(player);
        // The checks run left to right and stop at the first false. For example, a player with
        // zero able Pokémon returns false before the NPC's party or the battle registry is
        // consulted.
        return npc != null && party != null && party.countAblePokemon() > 0 && npc.getParty().countAblePokemon() > 0
                && BattleRegistry.getBattle(player) == null;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        NPC npc = context.getNullableContext(ContextKeys.NPC);
        if (npc != null) {
            // holderOrThrow throws if that rule set key is missing from the registries.
            npc.battle(player, player.registryAccess().holderOrThrow(BattleRuleSet.AG));
        }
    }}
