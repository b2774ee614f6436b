/*
 * Scores material advantage from remaining health and living Pokemon. evaluate finds the opposing
 * participants through our first participant's getOpponents(). It then adds the weighted
 * difference in average health to the weighted difference in alive counts. A side whose flag is
 * off contributes 0 to its difference rather than removing the term.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluationContext;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.BattleEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.BattleEvaluationModuleType;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public record ResourceEvaluationModule(
        boolean considerTeam,
        boolean considerOpponentTeam,
        boolean considerTeamAliveCount,
        boolean considerOpponentTeamAliveCount,
        double healthWeight,
        double aliveCountWeight
) implements BattleEvaluationModule {
    /**
     * The four consider flags are required, so decoding fails if any is missing; only the two
     * weights have defaults.
     */
    public static final MapCodec<ResourceEvaluationModule> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.BOOL.fieldOf("consider_team").forGetter(ResourceEvaluationModule::considerTeam),
            Codec.BOOL.fieldOf("consider_opponent_team").forGetter(ResourceEvaluationModule::considerOpponentTeam),
            Codec.BOOL.fieldOf("consider_team_alive_count").forGetter(ResourceEvaluationModule::considerTeamAliveCount),
            Codec.BOOL.fieldOf("consider_opponent_team_alive_count").forGetter(ResourceEvaluationModule::considerOpponentTeamAliveCount),
            Codec.DOUBLE.optionalFieldOf("health_weight", 1d).forGetter(ResourceEvaluationModule::healthWeight),
            Codec.DOUBLE.optionalFieldOf("alive_count_weight", 100d).forGetter(ResourceEvaluationModule::aliveCountWeight)
    ).apply(instance, ResourceEvaluationModule::new));

    public static final ResourceEvaluationModule DEFAULT = new ResourceEvaluationModule(
            true,
            true,
            true,
            true,
            1,
            100
    );

    @Override
    public BattleEvaluationModuleType<?> type() {
        return BattleEvaluationModuleType.RESOURCES;
    }

    @Override
    public double evaluate(BattleEvaluationContext ctx) {
        BattleController battle = ctx.battle();
        List<BattleParticipant> ourTeam = battle.team(ctx.teamId());
        // The opposing side is taken from our first participant, so our team list must be
        // non-empty.
        List<BattleParticipant> opponentTeam = ourTeam.getFirst().getOpponents();

        double totalTeamHealthPercentage = this.considerTeam() ? this.getTeamHealthPercentage(ourTeam) : 0;
        double totalOpponentHealthPercentage = this.considerOpponentTeam() ? this.getTeamHealthPercentage(opponentTeam) : 0;
        int ourAlive = this.considerTeamAliveCount() ? this.countAlivePokemon(ourTeam) : 0;
        int theirAlive = this.considerOpponentTeamAliveCount() ? this.countAlivePokemon(opponentTeam) : 0;

        // With defaults, 4 of ours alive against 3 of theirs gives (4 - 3) × 100 = 100.
        double aliveScore = (ourAlive - theirAlive) * this.aliveCountWeight();
        double healthScore = (totalTeamHealthPercentage - totalOpponentHealthPercentage) * this.healthWeight();

        return aliveScore + healthScore;
    }

    /**
     * Sums getHealthPercentage() over every non-null roster slot of every participant, fainted
     * ones included. It then divides by participant count times the first participant's
     * numControlledPokemon, not by the number of Pokemon counted. For example, two participants
     * with numControlledPokemon 1 whose rosters sum to 150 give 150 / (2 × 1) = 75.
     */
    private double getTeamHealthPercentage(List<BattleParticipant> team) {
        double totalHealth = 0;
        for (BattleParticipant participant : team) {
            for (PixelmonWrapper pokemon : participant.allPokemon) {
                if (pokemon != null) {
                    totalHealth += pokemon.getHealthPercentage();
                }
            }
        }

        return totalHealth / (team.size() * team.getFirst().numControlledPokemon);
    }

    /**
     * Counts non-null, non-fainted Pokemon across all participants' full rosters, benched ones
     * included.
     */
    private int countAlivePokemon(List<BattleParticipant> team) {
        int aliveCount = 0;
        for (BattleParticipant participant : team) {
            for (PixelmonWrapper pokemon : participant.allPokemon) {
                if (pokemon == null || pokemon.isFainted()) {
                    continue;
                }

                aliveCount += 1;
            }
        }

        return aliveCount;
    }
}
