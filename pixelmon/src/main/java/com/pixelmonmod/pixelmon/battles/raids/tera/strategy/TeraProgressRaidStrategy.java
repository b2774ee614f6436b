/*
 * Enforces a raid time limit counted in battle ticks. onRaidStart clears the done flag and the
 * stored penalty. Each update subtracts elapsed battle ticks and the accumulated penalty from the
 * limit, stores and syncs the remaining time, and ends the battle at zero. onPokemonFainted adds a
 * fixed penalty whenever a player's Pokémon faints, so faints shorten the time left.
 */
package com.pixelmonmod.pixelmon.battles.raids.tera.strategy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.BattleTimeRemaining;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;

/**
 * Both fields are required by the codec; neither has a default.
 */
public record TeraProgressRaidStrategy(int timeLimitSeconds, int faintTimePenaltySeconds) implements RaidStrategy {
    public static final MapCodec<TeraProgressRaidStrategy> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                    Codec.INT.fieldOf("time_limit_seconds").forGetter(TeraProgressRaidStrategy::timeLimitSeconds),
                    Codec.INT.fieldOf("faint_time_penalty_seconds").forGetter(TeraProgressRaidStrategy::faintTimePenaltySeconds)
            ).apply(instance, TeraProgressRaidStrategy::new)
    );

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.TERA_PROGRESS;
    }

    @Override
    public void onRaidStart(BattleParticipant boss) {
        boss.set(ContextKeys.RAID_DONE, false);
        boss.set(ContextKeys.RAID_TIME_PENALTY_TICKS, 0);
    }

    @Override
    public void update(BattleParticipant boss) {
        // A limit of zero or less turns the countdown off: nothing is synced and the battle is
        // never ended here.
        if (this.timeLimitSeconds <= 0) {
            return;
        }

        BattleController battle = boss.getBattleController();
        int elapsedTicks = battle.battleTicks();
        Integer penaltyTicks = boss.getOrDefault(ContextKeys.RAID_TIME_PENALTY_TICKS, 0);
        int limitTicks = this.timeLimitSeconds * battle.battleTicksPerSecond();
        // Example: a 60-second limit at 20 ticks per second is 1200 ticks. After 500 elapsed ticks
        // and one 10-second penalty (200 ticks), 500 remain. Overruns clamp to 0.
        int remainingTicks = Math.max(0, limitTicks - elapsedTicks - penaltyTicks);

        this.syncTimeRemaining(battle, remainingTicks, limitTicks);

        if (remainingTicks <= 0) {
            // RAID_DONE is set and the blowout message sent before the battle is ended.
            boss.set(ContextKeys.RAID_DONE, true);
            battle.sendToAll("raid.blowout");
            battle.endBattle();
        }
    }

    @Override
    public void onPokemonFainted(BattleParticipant boss, PixelmonWrapper fainted) {
        BattleParticipant participant = fainted.getParticipant();
        // Only Pokémon of player participants add a penalty; faints on non-player sides leave the
        // time unchanged.
        if (!participant.isPlayer()) {
            return;
        }

        // A negative penalty is clamped to 0, so a faint can never add time.
        int penaltyTicks = Math.max(0, this.faintTimePenaltySeconds) * boss.getBattleController().battleTicksPerSecond();
        boss.set(ContextKeys.RAID_TIME_PENALTY_TICKS, boss.getOrDefault(ContextKeys.RAID_TIME_PENALTY_TICKS, 0) + penaltyTicks);
    }

    private void syncTimeRemaining(BattleController battle, int remainingTicks, int totalTicks) {
        BattleTimeRemaining timeRemaining = new BattleTimeRemaining(remainingTicks, totalTicks, battle.battleTicksPerSecond());
        // The previous value is read before it is overwritten so the two can be compared.
        BattleTimeRemaining previousTimeRemaining = battle.get(ContextKeys.BATTLE_TIME_REMAINING);
        battle.set(ContextKeys.BATTLE_TIME_REMAINING, timeRemaining);
        if (this.shouldSyncTimeRemaining(previousTimeRemaining, timeRemaining)) {
            battle.sync(ContextKeys.BATTLE_TIME_REMAINING);
        }
    }

    /**
     * Syncs when there is no earlier value, when the total changed, or when remainingSeconds
     * changed. Ticks that fall within the same remainingSeconds value do not trigger a sync.
     */
    private boolean shouldSyncTimeRemaining(BattleTimeRemaining previousTimeRemaining, BattleTimeRemaining timeRemaining) {
        if (previousTimeRemaining == null) {
            return true;
        }

        return previousTimeRemaining.totalTicks() != timeRemaining.totalTicks()
                || previousTimeRemaining.remainingSeconds() != timeRemaining.remainingSeconds();
    }
}
