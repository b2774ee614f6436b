/*
 * Tracks the raid's two loss conditions in the boss participant's context. onRaidStart resets a
 * done flag and two counters. onTurnEnd and onPokemonFainted each raise their counter and call
 * blowout once it reaches its limit. blowout is guarded by the done flag, so a turn limit and a
 * faint limit reached together end the battle only once.
 */
package com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;

/**
 * The storm of a Max Raid: the raid is lost after maxTurns turns or once the raiders' Pokémon have
 * fainted maxFaints times.
 */
public record DynamaxProgressRaidStrategy(int maxTurns, int maxFaints) implements RaidStrategy {
    /**
     * Both fields are optional, so an empty object decodes to 10 turns and 4 faints.
     */
    public static final MapCodec<DynamaxProgressRaidStrategy> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.optionalFieldOf("max_turns", 10).forGetter(DynamaxProgressRaidStrategy::maxTurns),
            Codec.INT.optionalFieldOf("max_faints", 4).forGetter(DynamaxProgressRaidStrategy::maxFaints)
    ).apply(instance, DynamaxProgressRaidStrategy::new));

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.DYNAMAX_PROGRESS;
    }

    @Override
    public void onRaidStart(BattleParticipant boss) {
        // All three keys are set explicitly, so a participant that was used before starts from
        // zero instead of stale counts.
        boss.set(ContextKeys.RAID_DONE, false);
        boss.set(ContextKeys.RAID_TURN_COUNT, 0);
        boss.set(ContextKeys.RAID_KO_COUNT, 0);
    }

    @Override
    public void onTurnEnd(BattleParticipant boss) {
        // getOrDefault lets counting start at 0 even if the key is missing. With maxTurns 10, the
        // tenth call stores 10 and triggers the blowout.
        int turns = boss.getOrDefault(ContextKeys.RAID_TURN_COUNT, 0) + 1;
        boss.set(ContextKeys.RAID_TURN_COUNT, turns);
        if (turns >= this.maxTurns) {
            this.blowout(boss);
        }
    }

    @Override
    public void onPokemonFainted(BattleParticipant boss, PixelmonWrapper fainted) {
        // Faints of the boss's own Pokémon never count toward the limit.
        if (fainted.getParticipant() == boss) {
            return;
        }
        int faints = boss.getOrDefault(ContextKeys.RAID_KO_COUNT, 0) + 1;
        boss.set(ContextKeys.RAID_KO_COUNT, faints);
        // With maxFaints 4, the fourth raider faint ends the raid; a maxFaints of 0 or less ends
        // it on the first faint.
        if (faints >= this.maxFaints) {
            this.blowout(boss);
        }
    }

    private void blowout(BattleParticipant boss) {
        // Once the flag is set, later calls return at once, so the message and endBattle run at
        // most once.
        if (boss.getOrDefault(ContextKeys.RAID_DONE, false)) {
            return;
        }
        BattleController battle = boss.getBattleController();
        // The flag is set before endBattle runs, so a counter hook reached again while the battle
        // ends returns early.
        boss.set(ContextKeys.RAID_DONE, true);
        battle.sendToAll("raid.blowout");
        battle.endBattle();
    }
}
