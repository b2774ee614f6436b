/*
 * Holds named component scores and folds them into one total by multiplying each by the settings
 * weight under the same name.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation;

import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.settings.KingfisherSettings;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public record BattleEvaluationResult(Map<String, Double> componentScores) {

    /**
     * Components without a weight count as zero, so scores {a: 0.8, b: 0.5} with only a weighted 2
     * total 1.6.
     */
    public double getTotalScore(KingfisherSettings settings) {
        double total = 0D;
        for (Map.Entry<String, Double> entry : this.componentScores.entrySet()) {
            Double weight = settings.evaluationWeights().getOrDefault(entry.getKey(), 0D);
            total += entry.getValue() * weight;
        }
        return total;
    }

    public String toString(KingfisherSettings settings) {
        StringBuilder builder = new StringBuilder("Evaluation Result (" + this.getTotalScore(settings) + "): \n");
        for (Map.Entry<String, Double> entry : this.componentScores.entrySet()) {
            Double weight = settings.evaluationWeights().getOrDefault(entry.getKey(), 0D);
            builder.append("  - ").append(entry.getKey()).append(": ").append(entry.getValue()).append(" (weight: ").append(weight).append(")\n");
        }
        return builder.toString();
    }

    @Override
    public @NotNull String toString() {
        // Uses the default settings, so the total shown can differ from one computed with other
        // settings.
        return this.toString(KingfisherSettings.defaultSettings());
    }

}
