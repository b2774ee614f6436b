/*
 * Bundles the battle, a team id and the Kingfisher settings so an evaluator receives them as one
 * argument, and all three are fixed in the constructor.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.settings.KingfisherSettings;

public class BattleEvaluationContext {

    private final BattleController controller;
    private final int teamId;
    private final KingfisherSettings settings;

    public BattleEvaluationContext(BattleController controller, int teamId, KingfisherSettings settings) {
        this.controller = controller;
        this.teamId = teamId;
        this.settings = settings;
    }

    public BattleController battle() {
        return this.controller;
    }

    public int teamId() {
        return this.teamId;
    }

    public KingfisherSettings settings() {
        return this.settings;
    }

}
