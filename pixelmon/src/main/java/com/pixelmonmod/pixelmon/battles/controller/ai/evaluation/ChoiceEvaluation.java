/*
 * Ranks move choices by four fields in strict priority, either pairwise or by collapsing them into
 * one weighted number.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation;

import org.jetbrains.annotations.NotNull;

/**
 * Evaluation of a choice, compared by worst case, then average case, then whether it has any effect,
 * then minimum damage.
 */
public record ChoiceEvaluation(double worstCase, double averageCase, boolean hasAnyEffect, double minimumDamage) implements Comparable<ChoiceEvaluation> {

    public boolean isBetterThan(ChoiceEvaluation other) {
        if (this.worstCase() != other.worstCase()) {
            return this.worstCase() > other.worstCase();
        }
        if (this.averageCase() != other.averageCase()) {
            return this.averageCase() > other.averageCase();
        }
        // When both or neither have an effect, minimum damage decides.
        if (this.hasAnyEffect() && !other.hasAnyEffect()) {
            return true;
        }
        if (!this.hasAnyEffect() && other.hasAnyEffect()) {
            return false;
        }
        return this.minimumDamage() > other.minimumDamage();
    }

    /**
     * Example: worst 0.5, average 0.7, an effect and minimum damage 30 give 500,000,000 + 700,000
     * + 1,000 + 30 = 500,701,030.
     */
    public double collapse() {
        double score = 0D;
        score += this.worstCase() * 1_000_000_000;
        score += this.averageCase() * 1_000_000;
        if (this.hasAnyEffect()) {
            score += 1_000;
        }
        score += this.minimumDamage();
        return score;
    }

	@Override
	public int compareTo(@NotNull ChoiceEvaluation o) {
		// Returns 0 when neither beats the other, and an ascending sort puts the best choice last.
		return isBetterThan(o) ? 1 : (o.isBetterThan(this) ? -1 : 0);
	}

}
