/*
 * Takes players out of a raid for a while when their Pokémon faint and brings them back after a
 * countdown. onPokemonFainted sets a revive timer on the fainted Pokémon's participant, with a
 * delay that grows with each faint up to a cap. While that timer exists,
 * shouldSkipTurnAgainstOpponent and shouldKeepFaintedPokemon answer true for that participant.
 * update lowers every opponent's timer once per call, and at zero revive restores the fainted
 * Pokémon to full health and returns the participant to the battle.
 */
package com.pixelmonmod.pixelmon.battles.raids.tera.strategy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;
import com.pixelmonmod.pixelmon.battles.raids.strategy.ReviveRaidStrategy;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BackToMainMenuPacket;

import java.util.List;

public record TeraReviveRaidStrategy(int baseReviveSeconds, int extraSecondsPerFaint, int maxReviveSeconds) implements ReviveRaidStrategy {
    /**
     * Missing fields default to 5, 5 and 30 seconds, the same values the no-argument constructor
     * uses.
     */
    public static final MapCodec<TeraReviveRaidStrategy> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                    Codec.INT.optionalFieldOf("base_revive_seconds", 5).forGetter(TeraReviveRaidStrategy::baseReviveSeconds),
                    Codec.INT.optionalFieldOf("extra_seconds_per_faint", 5).forGetter(TeraReviveRaidStrategy::extraSecondsPerFaint),
                    Codec.INT.optionalFieldOf("max_revive_seconds", 30).forGetter(TeraReviveRaidStrategy::maxReviveSeconds)
            ).apply(instance, TeraReviveRaidStrategy::new)
    );

    public TeraReviveRaidStrategy() {
        this(5, 5, 30);
    }

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.TERA_REVIVE;
    }

    /**
     * Each call lowers every running timer by one, and the timers are stored in battle ticks.
     */
    @Override
    public void update(BattleParticipant boss) {
        for (BattleParticipant opponent : boss.getOpponents()) {
            if (this.shouldRevive(opponent)) {
                this.revive(opponent);
            }
        }
    }

    @Override
    public void onTurnEnd(BattleParticipant boss) {
        // No-op
    }

    @Override
    public void onPokemonFainted(BattleParticipant boss, PixelmonWrapper fainted) {
        BattleParticipant participant = fainted.getParticipant();
        // The boss's own faints never start a timer.
        if (participant == boss) {
            return;
        }

        Integer previousFaints = participant.getOrDefault(ContextKeys.RAID_FAINT_COUNT, 0);
        // previousFaints counts faints before this one. With defaults 5, 5 and 30, the delays run
        // 5, 10, 15, 20, 25 and then 30 seconds for every later faint.
        int reviveSeconds = Math.min(this.maxReviveSeconds, this.baseReviveSeconds + previousFaints * this.extraSecondsPerFaint);
        participant.set(ContextKeys.RAID_FAINT_COUNT, previousFaints + 1);

        // Negative seconds clamp to 0; the next decrement then makes the timer -1, which triggers
        // a revive on the next update.
        participant.set(ContextKeys.RAID_REVIVE_TIMER, Math.max(0, reviveSeconds) * boss.getBattleController().battleTicksPerSecond());

        // Tells the player's client to return to the main battle menu, passing the fainted
        // Pokémon's UUID.
        participant.sendPacket(new BackToMainMenuPacket(List.of(false), false, List.of(fainted.getPokemonUUID())));
    }

    @Override
    public boolean shouldKeepFaintedPokemon(BattleParticipant boss, BattleParticipant opponent, PixelmonWrapper fainted) {
        // A fainted Pokémon is kept only while its owner's timer runs and only if that owner
        // controls it.
        return opponent.has(ContextKeys.RAID_REVIVE_TIMER) && opponent.controlledPokemon.contains(fainted);
    }

    @Override
    public boolean shouldSkipTurnAgainstOpponent(BattleParticipant boss, BattleParticipant opponent, PixelmonWrapper bossPokemon) {
        return opponent.has(ContextKeys.RAID_REVIVE_TIMER);
    }

    @Override
    public boolean shouldRevive(BattleParticipant opponent) {
        if (!opponent.has(ContextKeys.RAID_REVIVE_TIMER)) {
            return false;
        }

        // The decremented value is stored before the test, so a timer of 1 becomes 0 and revives
        // on this same call.
        int reviveTimer = opponent.get(ContextKeys.RAID_REVIVE_TIMER) - 1;
        opponent.set(ContextKeys.RAID_REVIVE_TIMER, reviveTimer);
        return reviveTimer <= 0;
    }

    @Override
    public void revive(BattleParticipant opponent) {
        // With no fainted Pokémon there is nothing to restore, so only the timer is removed, which
        // ends the skipping and the cheer eligibility tied to it.
        PixelmonWrapper faintedPokemon = opponent.getFaintedPokemon();
        if (faintedPokemon == null) {
            opponent.remove(ContextKeys.RAID_REVIVE_TIMER);
            return;
        }

        // The participant is marked undefeated and its Pokémon healed to full before
        // reviveAfterDefeat runs. After that, the timer is removed and both wait flags are
        // cleared.
        opponent.isDefeated = false;
        faintedPokemon.setHealth(faintedPokemon.getMaxHealth());
        opponent.getBattleController().sendToAll("raid.tera.recover", opponent.getName());
        opponent.getBattleController().reviveAfterDefeat(opponent);
        opponent.remove(ContextKeys.RAID_REVIVE_TIMER);
        opponent.setWait(false);
        faintedPokemon.wait = false;
    }
}
