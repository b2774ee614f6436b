/*
 * Scores a battle position from the major status conditions on every unfainted Pokémon of each
 * team, benched or active. evaluate sums getBaseStatusValue for each Pokémon and multiplies it by
 * onFieldMultiplier when the participant currently controls that Pokémon. It then subtracts the
 * value for the evaluating team and adds it for other teams, so conditions on opponents raise the
 * score. The two consider flags drop a whole side from the sum.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluationContext;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.BattleEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.BattleEvaluationModuleType;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

import java.util.List;

public record StatusEvaluationModule(
    boolean considerTeamStatus,
    boolean considerOpponentTeamStatus,
    double onFieldMultiplier,
    double sleepWeight,
    double freezeWeight,
    double burnWeight,
    double paralysisWeight,
    double poisonWeight,
    double poisonBadlyWeight
) implements BattleEvaluationModule {

    /**
     * Every key is optional, and the defaults match DEFAULT field for field.
     */
    public static final MapCodec<StatusEvaluationModule> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
        Codec.BOOL.optionalFieldOf("consider_team_status", true).forGetter(StatusEvaluationModule::considerTeamStatus),
        Codec.BOOL.optionalFieldOf("consider_opponent_team_status", true).forGetter(StatusEvaluationModule::considerOpponentTeamStatus),
        Codec.DOUBLE.optionalFieldOf("on_field_multiplier", 1.5).forGetter(StatusEvaluationModule::onFieldMultiplier),
        Codec.DOUBLE.optionalFieldOf("sleep_weight", 25.0).forGetter(StatusEvaluationModule::sleepWeight),
        Codec.DOUBLE.optionalFieldOf("freeze_weight", 25.0).forGetter(StatusEvaluationModule::freezeWeight),
        Codec.DOUBLE.optionalFieldOf("burn_weight", 15.0).forGetter(StatusEvaluationModule::burnWeight),
        Codec.DOUBLE.optionalFieldOf("paralysis_weight", 15.0).forGetter(StatusEvaluationModule::paralysisWeight),
        Codec.DOUBLE.optionalFieldOf("poison_weight", 10.0).forGetter(StatusEvaluationModule::poisonWeight),
        Codec.DOUBLE.optionalFieldOf("poison_badly_weight", 15.0).forGetter(StatusEvaluationModule::poisonBadlyWeight)
    ).apply(instance, StatusEvaluationModule::new));

    public static final StatusEvaluationModule DEFAULT = new StatusEvaluationModule(
        true,
        true,
        1.5,
        25.0,
        25.0,
        15.0,
        15.0,
        10.0,
        15.0
    );

    @Override
    public BattleEvaluationModuleType<?> type() {
        return BattleEvaluationModuleType.STATUS;
    }

    @Override
    public double evaluate(BattleEvaluationContext context) {
        double score = 0;
        for (List<BattleParticipant> team : context.battle().teams()) {
            // The side comes from the first participant, and getFirst throws on an empty team
            // list.
            boolean ours = team.getFirst().team == context.teamId();
            // && binds tighter than ||, so our side is skipped when considerTeamStatus is false
            // and other sides are skipped when considerOpponentTeamStatus is false.
            if (ours && !this.considerTeamStatus || !ours && !this.considerOpponentTeamStatus) {
                continue;
            }
            for (BattleParticipant participant : team) {
                // The whole party of every participant is walked, so benched Pokémon count too.
                // Null slots and fainted Pokémon are skipped.
                for (PixelmonWrapper pokemon : participant.allPokemon) {
                    if (pokemon == null || pokemon.isFainted()) {
                        continue;
                    }

                    double value = this.getBaseStatusValue(pokemon);
                    if (value == 0) {
                        continue;
                    }

                    // Example with defaults: an asleep opposing Pokémon on the field adds 25 × 1.5
                    // = 37.5, while a burned benched Pokémon of ours subtracts 15.
                    if (participant.controlledPokemon.contains(pokemon)) {
                        value *= this.onFieldMultiplier;
                    }

                    score += ours ? -value : value;
                }
            }
        }
        return score;
    }

    private double getBaseStatusValue(PixelmonWrapper pokemon) {
        double total = 0;
        for (StatusBase status : pokemon.getStatuses()) {
            // Each status in the list adds its own weight, so several weighted statuses on one
            // Pokémon add together, and any other status type adds 0.
            total += switch (status.type) {
                case Sleep -> this.sleepWeight;
                case Freeze -> this.freezeWeight;
                case Burn -> this.burnWeight;
                case Paralysis -> this.paralysisWeight;
                case Poison -> this.poisonWeight;
                case PoisonBadly -> this.poisonBadlyWeight;
                default -> 0;
            };
        }
        return total;
    }
}
