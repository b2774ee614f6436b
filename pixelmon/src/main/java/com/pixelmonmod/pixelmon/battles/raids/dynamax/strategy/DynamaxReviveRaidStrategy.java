/*
 * Drives raider revival through a single context key on the raider, the battle turn of the faint.
 * While the key is present, shouldKeepFaintedPokemon holds the raider's fainted Pokémon in battle
 * and shouldSkipTurnAgainstOpponent makes the boss pass that raider over. shouldRevive compares
 * the key with the current battle turn, and revive heals the Pokémon, returns the raider to play
 * and removes the key. Removing the key ends the keep and skip effects together.
 */
package com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;
import com.pixelmonmod.pixelmon.battles.raids.strategy.ReviveRaidStrategy;

/**
 * A raider's fainted Pokémon sits out reviveTurns turns (the boss skips it meanwhile) and then
 * returns at full health. The turn it fainted on is kept on the raider under
 * RAID_REVIVE_ADVANCED_TURN.
 */
public record DynamaxReviveRaidStrategy(int reviveTurns) implements ReviveRaidStrategy {
    /**
     * revive_turns is optional and defaults to 1.
     */
    public static final MapCodec<DynamaxReviveRaidStrategy> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.optionalFieldOf("revive_turns", 1).forGetter(DynamaxReviveRaidStrategy::reviveTurns)
    ).apply(instance, DynamaxReviveRaidStrategy::new));

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.DYNAMAX_REVIVE;
    }

    @Override
    public void onPokemonFainted(BattleParticipant boss, PixelmonWrapper fainted) {
        BattleParticipant participant = fainted.getParticipant();
        // The boss's own faints set no key, so the boss is never kept or revived by this strategy.
        if (participant == boss) {
            return;
        }
        // A second faint before revival overwrites the stored turn, which restarts the wait.
        participant.set(ContextKeys.RAID_REVIVE_ADVANCED_TURN, boss.getBattleController().battleTurn());
    }

    @Override
    public boolean shouldKeepFaintedPokemon(BattleParticipant boss, BattleParticipant opponent, PixelmonWrapper fainted) {
        // Both checks must hold, so only the fainted Pokémon of the raider carrying the key is
        // kept.
        return opponent.has(ContextKeys.RAID_REVIVE_ADVANCED_TURN) && opponent.controlledPokemon.contains(fainted);
    }

    @Override
    public boolean shouldSkipTurnAgainstOpponent(BattleParticipant boss, BattleParticipant opponent, PixelmonWrapper bossPokemon) {
        return opponent.has(ContextKeys.RAID_REVIVE_ADVANCED_TURN);
    }

    @Override
    public boolean shouldRevive(BattleParticipant opponent) {
        // The comparison is strict. A faint on turn 5 with reviveTurns 1 gives 5 + 1 = 6, so
        // revival comes at turn 7 or later, not at 6.
        return opponent.has(ContextKeys.RAID_REVIVE_ADVANCED_TURN)
                && opponent.getBattleController().battleTurn() > opponent.get(ContextKeys.RAID_REVIVE_ADVANCED_TURN) + this.reviveTurns;
    }

    @Override
    public void revive(BattleParticipant opponent) {
        PixelmonWrapper faintedPokemon = opponent.getFaintedPokemon();
        // With no fainted Pokémon to restore, the key is still removed, so the raider stops being
        // skipped and shouldRevive stops returning true.
        if (faintedPokemon == null) {
            opponent.remove(ContextKeys.RAID_REVIVE_ADVANCED_TURN);
            return;
        }
        // The raider is marked not defeated and the Pokémon healed to full before the controller
        // is asked to bring it back.
        opponent.isDefeated = false;
        faintedPokemon.setHealth(faintedPokemon.getMaxHealth());
        opponent.getBattleController().sendToAll("raid.dynamax.recover", opponent.getName());
        opponent.getBattleController().reviveAfterDefeat(opponent);
        opponent.remove(ContextKeys.RAID_REVIVE_ADVANCED_TURN);
        // The wait flag is cleared on both the raider and the revived Pokémon.
        opponent.setWait(false);
        faintedPokemon.wait = false;
    }
}
