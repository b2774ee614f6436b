/*
 * Scores a battle state by running a list of evaluation modules and collecting each module's score
 * under its key. The list comes either from the codec, under a "modules" field, or from
 * defaultEvaluator's fixed set of six. evaluate calls the modules in list order and returns the
 * raw scores without combining or weighting them.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluationContext;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluationResult;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluator;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluatorType;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.BattleEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type.BoardControlEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type.FlexibilityEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type.MatchUpEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type.ResourceEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type.RiskEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type.StatusEvaluationModule;

import java.util.LinkedHashMap;
import java.util.List;

public record StandardBattleEvaluator(
        List<BattleEvaluationModule> modules
) implements BattleEvaluator {

    /**
     * As a MapCodec, the modules field sits directly in the enclosing object rather than in a
     * nested one.
     */
    public static final MapCodec<StandardBattleEvaluator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BattleEvaluationModule.CODEC
                    .listOf()
                    .fieldOf("modules")
                    .forGetter(StandardBattleEvaluator::modules)
    ).apply(instance, StandardBattleEvaluator::new));

    /**
     * The order here sets the order of entries in each result.
     */
    public static StandardBattleEvaluator defaultEvaluator() {
        return new StandardBattleEvaluator(List.of(
                ResourceEvaluationModule.DEFAULT,
                MatchUpEvaluationModule.DEFAULT,
                StatusEvaluationModule.DEFAULT,
                BoardControlEvaluationModule.defaultModule(),
                FlexibilityEvaluationModule.DEFAULT,
                RiskEvaluationModule.defaultModule()
        ));
    }

    @Override
    public BattleEvaluatorType<? extends BattleEvaluator> type() {
        return BattleEvaluatorType.STANDARD;
    }

    @Override
    public BattleEvaluationResult evaluate(BattleEvaluationContext context) {
        // LinkedHashMap keeps scores in module order; if two modules share a key, the later score
        // replaces the earlier one but keeps its first position, and an empty module list gives an
        // empty map.
        LinkedHashMap<String, Double> scores = new LinkedHashMap<>();
        for (BattleEvaluationModule module : modules) {
            scores.put(module.key(), module.evaluate(context));
        }
        return new BattleEvaluationResult(scores);
    }

}
