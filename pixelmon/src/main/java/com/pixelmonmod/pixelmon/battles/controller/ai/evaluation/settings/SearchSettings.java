/*
 * Holds the search depth, the scores given to won, lost and drawn terminal states, and a
 * simulation step limit, with a codec and a default instance.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.settings;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record SearchSettings(
        int depth,
        double terminalWinScore,
        double terminalLossScore,
        double terminalDrawScore,
        int simulationStepLimit
) {

    /**
     * Only simulation_step_limit may be omitted; it then decodes as 100, matching DEFAULT, while
     * the other four keys must be present.
     */
    public static final Codec<SearchSettings> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT
                    .fieldOf("depth")
                    .forGetter(SearchSettings::depth),
            Codec.DOUBLE
                    .fieldOf("terminal_win_score")
                    .forGetter(SearchSettings::terminalWinScore),
            Codec.DOUBLE
                    .fieldOf("terminal_loss_score")
                    .forGetter(SearchSettings::terminalLossScore),
            Codec.DOUBLE
                    .fieldOf("terminal_draw_score")
                    .forGetter(SearchSettings::terminalDrawScore),
            Codec.INT
                    .optionalFieldOf("simulation_step_limit", 100)
                    .forGetter(SearchSettings::simulationStepLimit)
    ).apply(instance, SearchSettings::new));

    /**
     * Win and loss scores sit symmetrically around the draw score of zero, at 500000 and -500000.
     */
    public static final SearchSettings DEFAULT = new SearchSettings(
            2,
            500_000.0,
            -500_000.0,
            0.0,
            100
    );

}
