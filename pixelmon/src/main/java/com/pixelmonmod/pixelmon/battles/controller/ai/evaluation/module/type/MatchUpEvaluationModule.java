/*
 * Scores the damage pressure the two sides put on each other. evaluate takes the team Pokemon of
 * our first participant and of the first opposing participant. It adds each of our Pokemon's best
 * pressure against any opponent and subtracts each opponent's pressure summed over all of ours.
 * scorePressure starts from the helper's best damage and adds flat speed and knockout bonuses only
 * when that pressure passes a minimum.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluationContext;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluationModuleHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.BattleEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.BattleEvaluationModuleType;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;
import java.util.function.DoubleBinaryOperator;

/**
 * Every field is optional in CODEC, with defaults equal to DEFAULT.
 */
public record MatchUpEvaluationModule(
        boolean considerTeam,
        boolean considerOpponentTeam,
        boolean considerSpeed,
        boolean considerKnockoutPower,
        double minPressureForFurtherConsideration,
        double speedWeight,
        double knockoutPowerWeight
) implements BattleEvaluationModule {
    public static final MapCodec<MatchUpEvaluationModule> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("consider_team", true).forGetter(MatchUpEvaluationModule::considerTeam),
            Codec.BOOL.optionalFieldOf("consider_opponent_team", true).forGetter(MatchUpEvaluationModule::considerOpponentTeam),
            Codec.BOOL.optionalFieldOf("consider_speed", true).forGetter(MatchUpEvaluationModule::considerSpeed),
            Codec.BOOL.optionalFieldOf("consider_knockout_power", true).forGetter(MatchUpEvaluationModule::considerKnockoutPower),
            Codec.DOUBLE.optionalFieldOf("min_pressure_for_further_consideration", 0.25).forGetter(MatchUpEvaluationModule::minPressureForFurtherConsideration),
            Codec.DOUBLE.optionalFieldOf("speed_weight", 10d).forGetter(MatchUpEvaluationModule::speedWeight),
            Codec.DOUBLE.optionalFieldOf("knockout_power_weight", 20d).forGetter(MatchUpEvaluationModule::knockoutPowerWeight)
    ).apply(instance, MatchUpEvaluationModule::new));

    public static final MatchUpEvaluationModule DEFAULT = new MatchUpEvaluationModule(
            true,
            true,
            true,
            true,
            0.25,
            10,
            20
    );

    @Override
    public BattleEvaluationModuleType<?> type() {
        return BattleEvaluationModuleType.MATCH_UP;
    }

    @Override
    public double evaluate(BattleEvaluationContext ctx) {
        BattleController battle = ctx.battle();
        List<BattleParticipant> ourTeam = battle.team(ctx.teamId());
        List<BattleParticipant> opponentTeam = ourTeam.getFirst().getOpponents();
        List<PixelmonWrapper> ourActives = ourTeam.getFirst().getTeamPokemon();
        List<PixelmonWrapper> opponentActives = opponentTeam.getFirst().getTeamPokemon();

        // With either side empty there is nothing to compare, so the score is 0.
        if (ourActives.isEmpty() || opponentActives.isEmpty()) {
            return 0;
        }

        double score = 0;

        if (this.considerTeam()) {
            for (PixelmonWrapper ours : ourActives) {
                // Math::max keeps our single best matchup for each Pokemon; because the running
                // total starts at 0, this never goes below 0.
                score += this.scorePressure(ours, opponentActives, Math::max);
            }
        }

        if (this.considerOpponentTeam()) {
            for (PixelmonWrapper opponent : opponentActives) {
                // Double::sum totals an opponent's pressure over all our Pokemon instead of taking
                // the best, so the two sides are not scored symmetrically.
                score -= this.scorePressure(opponent, ourActives, Double::sum);
            }
        }

        return score;
    }

    private double scorePressure(PixelmonWrapper ours, List<PixelmonWrapper> opponents, DoubleBinaryOperator calculator) {
        double totalPressure = 0;
        for (PixelmonWrapper opponent : opponents) {
            double pressure = BattleEvaluationModuleHelper.getBestAvailableDamagePercent(ours, opponent);

            // The minimum is compared strictly, so pressure exactly equal to it gets no bonus.
            if (this.considerSpeed() &&
                    pressure > this.minPressureForFurtherConsideration() &&
                    BattleEvaluationModuleHelper.movesFirst(ours, opponent)) {
                pressure += this.speedWeight();
            }

            // With defaults, pressure 0.4 that moves first and can threaten a knockout becomes 0.4
            // + 10 + 20 = 30.4, while 0.2 stays 0.2 because it never passes the 0.25 minimum.
            if (this.considerKnockoutPower() &&
                    pressure > this.minPressureForFurtherConsideration() &&
                    BattleEvaluationModuleHelper.canThreatenKo(ours, opponent)) {
                pressure += this.knockoutPowerWeight();
            }

            // The new pressure is passed first and the running total second.
            totalPressure = calculator.applyAsDouble(pressure, totalPressure);
        }

        return totalPressure;
    }
}
