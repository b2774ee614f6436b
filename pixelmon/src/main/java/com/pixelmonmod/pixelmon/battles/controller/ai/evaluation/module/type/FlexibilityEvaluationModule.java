/*
 * Scores how many options each side has in a battle by combining three sub-scores, each configured
 * by a nested settings record. evaluate adds the legal-move score for active Pokemon, the bench
 * score for benched Pokemon and the answer-coverage score. Each is signed so that our side's value
 * counts positively and the opposing side's negatively. Answer coverage asks, for each active on
 * one side, whether any living Pokemon on the other side can deal threatening damage and then
 * either survive the return hit or move first. All settings come from CODEC or DEFAULT.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluationContext;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluationModuleHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.BattleEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.BattleEvaluationModuleType;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Holds three independently configured sub-scores; a sub-score that is switched off adds 0.
 */
public record FlexibilityEvaluationModule(
        ActiveAction activeAction,
        Bench bench,
        AnswerCoverage answerCoverage
) implements BattleEvaluationModule {
    /**
     * Every field is optional, so a missing section decodes to that section's DEFAULT, and DEFAULT
     * below equals decoding an empty object.
     */
    public static final MapCodec<FlexibilityEvaluationModule> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ActiveAction.CODEC.optionalFieldOf("active_action", ActiveAction.DEFAULT).forGetter(FlexibilityEvaluationModule::activeAction),
            Bench.CODEC.optionalFieldOf("bench", Bench.DEFAULT).forGetter(FlexibilityEvaluationModule::bench),
            AnswerCoverage.CODEC.optionalFieldOf("answer_coverage", AnswerCoverage.DEFAULT).forGetter(FlexibilityEvaluationModule::answerCoverage)
    ).apply(instance, FlexibilityEvaluationModule::new));

    public static final FlexibilityEvaluationModule DEFAULT = new FlexibilityEvaluationModule(
            ActiveAction.DEFAULT,
            Bench.DEFAULT,
            AnswerCoverage.DEFAULT
    );

    @Override
    public BattleEvaluationModuleType<?> type() {
        return BattleEvaluationModuleType.FLEXIBILITY;
    }

    @Override
    public double evaluate(BattleEvaluationContext ctx) {
        double score = 0;
        score += this.scoreActiveActionFlexibility(ctx);
        score += this.scoreBenchFlexibility(ctx);
        score += this.scoreAnswerCoverage(ctx);
        return score;
    }

    private double scoreActiveActionFlexibility(BattleEvaluationContext ctx) {
        if (!this.activeAction.enabled()) return 0;
        double score = 0;
        for (List<BattleParticipant> team : ctx.battle().teams()) {
            // A team's side is decided by its first participant's team id, and only that first
            // participant's active unfainted Pokemon are scored; each team list must be non-empty
            // for getFirst().
            boolean ours = team.getFirst().team == ctx.teamId();
            if (ours && !this.activeAction.considerTeam()) continue;
            if (!ours && !this.activeAction.considerOpponentTeam()) continue;
            for (PixelmonWrapper pokemon : team.getFirst().getActiveUnfaintedPokemon()) {
                double value = this.scoreActionFlexibility(pokemon);
                // Our Pokemon raise the score and opposing ones lower it by the same amount, so
                // equal flexibility on both sides cancels out.
                score += ours ? value : -value;
            }
        }
        return score;
    }

    private double scoreActionFlexibility(PixelmonWrapper pokemon) {
        int legalMoves = pokemon.getLegalMoves().size();
        // Zero or one legal move counts as locked in and takes the flat penalty; with defaults, 1
        // move gives -15 and 4 moves give (4 - 1) × 5 = 15.
        if (legalMoves <= 1) {
            return -this.activeAction.constrainedActionPenalty();
        }
        return (legalMoves - 1) * this.activeAction.additionalLegalMoveWeight();
    }

    private double scoreBenchFlexibility(BattleEvaluationContext ctx) {
        if (!this.bench.enabled()) return 0;
        double score = 0;
        for (List<BattleParticipant> team : ctx.battle().teams()) {
            boolean ours = team.getFirst().team == ctx.teamId();
            double value = 0;
            if (ours && !this.bench.considerTeam()) continue;
            if (!ours && !this.bench.considerOpponentTeam()) continue;
            // Only the first participant's benched Pokemon count. With defaults, a benched Pokemon
            // whose getHealthPercent() is 0.5 adds 10 + 10 × 0.5 = 15, so the base score rewards
            // having any bench at all and the weight rewards its health.
            for (PixelmonWrapper pokemon : team.getFirst().getTeamBenchedPokemon()) {
                value += this.bench.healthyBenchPokemonBaseScore();
                value += this.bench.benchHealthPercentWeight() * pokemon.getHealthPercent();
            }
            score += ours ? value : -value;
        }
        return score;
    }

    private double scoreAnswerCoverage(BattleEvaluationContext ctx) {
        if (!this.answerCoverage.enabled()) return 0;
        BattleController battle = ctx.battle();
        List<BattleParticipant> ourTeam = battle.team(ctx.teamId());
        // Our team comes from ctx.teamId() and the opposition from our first participant's
        // getOpponents(); only each side's first participant supplies the actives to be answered.
        List<BattleParticipant> opponentTeam = ourTeam.getFirst().getOpponents();
        List<PixelmonWrapper> enemyActives = opponentTeam.getFirst().getActiveUnfaintedPokemon();
        List<PixelmonWrapper> ourActives = ourTeam.getFirst().getActiveUnfaintedPokemon();
        double ourCoverage = 0;
        double theirCoverage = 0;

        if (this.answerCoverage().considerTeam()) {
            // Each enemy active that at least one living Pokemon from any of our participants can
            // answer earns one bonus, however many answers exist.
            for (PixelmonWrapper enemy : enemyActives) {
                if (!this.hasReasonableAnswer(ourTeam, enemy)) {
                    continue;
                }

                ourCoverage += this.answerCoverage.answerCoverageBonus();
            }
        }

        if (this.answerCoverage().considerOpponentTeam()) {
            // In the mirror check, each of our actives that the opposing team can answer adds one
            // bonus to their side, which is subtracted in the result. With defaults, answering 2
            // of 2 enemy actives while they answer 1 of ours gives 40 - 20 = 20.
            for (PixelmonWrapper ourActive : ourActives) {
                if (!this.hasReasonableAnswer(opponentTeam, ourActive)) {
                    continue;
                }

                theirCoverage += this.answerCoverage.answerCoverageBonus();
            }
        }

        return ourCoverage - theirCoverage;
    }

    /**
     * Searches every participant's full roster, not just actives, skipping empty slots and dead
     * Pokemon, and stops at the first reasonable answer.
     */
    private boolean hasReasonableAnswer(List<BattleParticipant> team, PixelmonWrapper target) {
        for (BattleParticipant participant : team) {
            for (PixelmonWrapper pokemon : participant.allPokemon) {
                if (pokemon == null || !pokemon.isAlive()) {
                    continue;
                }

                if (this.isReasonableAnswer(pokemon, target)) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isReasonableAnswer(PixelmonWrapper candidate, PixelmonWrapper target) {
        // Outgoing is the candidate's best damage against the target and incoming is the reverse;
        // both are compared against the configured thresholds.
        double outgoing = BattleEvaluationModuleHelper.getBestAvailableDamagePercent(candidate, target);
        double incoming = BattleEvaluationModuleHelper.getBestAvailableDamagePercent(target, candidate);
        // Meeting the threatening threshold exactly counts as threatening, but incoming damage
        // equal to the survivable threshold does not count as survivable.
        boolean canThreaten = outgoing >= this.answerCoverage.threateningDamageThreshold();
        boolean survivesReasonably = incoming < this.answerCoverage.survivableIncomingDamageThreshold();
        // Equal speed counts as moving first.
        boolean movesFirst =
                candidate.getBattleStats().getStatWithMod(BattleStatsType.SPEED) >=
                        target.getBattleStats().getStatWithMod(BattleStatsType.SPEED);
        // A candidate must threaten and then either survive or outspeed. With the 0.5 defaults,
        // outgoing 0.6 and incoming 0.7 fails on survival but still passes if its speed is at
        // least the target's; outgoing 0.4 always fails.
        if (canThreaten && survivesReasonably) {
            return true;
        }
        return canThreaten && movesFirst;
    }

    /**
     * Settings for the legal-move score; the codec defaults match DEFAULT.
     */
    public record ActiveAction(
            boolean enabled,
            boolean considerTeam,
            boolean considerOpponentTeam,
            double constrainedActionPenalty,
            double additionalLegalMoveWeight
    ) {
        public static final Codec<ActiveAction> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.BOOL.optionalFieldOf("enabled", true).forGetter(ActiveAction::enabled),
                Codec.BOOL.optionalFieldOf("consider_team", true).forGetter(ActiveAction::considerTeam),
                Codec.BOOL.optionalFieldOf("consider_opponent_team", true).forGetter(ActiveAction::considerOpponentTeam),
                Codec.DOUBLE.optionalFieldOf("constrained_action_penalty", 15d).forGetter(ActiveAction::constrainedActionPenalty),
                Codec.DOUBLE.optionalFieldOf("additional_legal_move_weight", 5d).forGetter(ActiveAction::additionalLegalMoveWeight)
        ).apply(instance, ActiveAction::new));

        public static final ActiveAction DEFAULT =
                new ActiveAction(
                        true,
                        true,
                        true,
                        15,
                        5
                );
    }

    /**
     * Settings for the bench score: a flat amount per benched Pokemon plus a health-weighted
     * amount.
     */
    public record Bench(
            boolean enabled,
            boolean considerTeam,
            boolean considerOpponentTeam,
            double healthyBenchPokemonBaseScore,
            double benchHealthPercentWeight
    ) {
        public static final Codec<Bench> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.BOOL.optionalFieldOf("enabled", true).forGetter(Bench::enabled),
                Codec.BOOL.optionalFieldOf("consider_team", true).forGetter(Bench::considerTeam),
                Codec.BOOL.optionalFieldOf("consider_opponent_team", true).forGetter(Bench::considerOpponentTeam),
                Codec.DOUBLE.optionalFieldOf("healthy_bench_pokemon_base_score", 10d).forGetter(Bench::healthyBenchPokemonBaseScore),
                Codec.DOUBLE.optionalFieldOf("bench_health_percent_weight", 10d).forGetter(Bench::benchHealthPercentWeight)
        ).apply(instance, Bench::new));
        public static final Bench DEFAULT =
                new Bench(true, true, true, 10, 10);
    }

    /**
     * Settings for answer coverage: the two damage thresholds used by isReasonableAnswer and the
     * bonus for each answered active.
     */
    public record AnswerCoverage(
            boolean enabled,
            boolean considerTeam,
            boolean considerOpponentTeam,
            double threateningDamageThreshold,
            double survivableIncomingDamageThreshold,
            double answerCoverageBonus
    ) {
        public static final Codec<AnswerCoverage> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.BOOL.optionalFieldOf("enabled", true).forGetter(AnswerCoverage::enabled),
                Codec.BOOL.optionalFieldOf("consider_team", true).forGetter(AnswerCoverage::considerTeam),
                Codec.BOOL.optionalFieldOf("consider_opponent_team", true).forGetter(AnswerCoverage::considerOpponentTeam),
                Codec.DOUBLE.optionalFieldOf("threatening_damage_threshold", 0.5d).forGetter(AnswerCoverage::threateningDamageThreshold),
                Codec.DOUBLE.optionalFieldOf("survivable_incoming_damage_threshold", 0.5d).forGetter(AnswerCoverage::survivableIncomingDamageThreshold),
                Codec.DOUBLE.optionalFieldOf("answer_coverage_bonus", 20d).forGetter(AnswerCoverage::answerCoverageBonus)
        ).apply(instance, AnswerCoverage::new));
        public static final AnswerCoverage DEFAULT =
                new AnswerCoverage(true, true, true, 0.5, 0.5, 20);
    }
}
