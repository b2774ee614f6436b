/*
 * Bundles the settings for one AI configuration: debug and random-state flags, nested search and
 * action-generation settings, and a map of named evaluation weights. The codec decodes the nested
 * records through their own codecs, and defaultSettings assembles the defaults from each part's
 * constant.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.settings;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

public record KingfisherSettings(
        boolean debug,
        boolean copyRandomState,
        SearchSettings search,
        ActionGeneration actionGeneration,
        Map<String, Double> evaluationWeights
) {

    /**
     * All five keys are required; the weights map is read from the key "evaluation", not from a
     * key named after the component.
     */
    public static final Codec<KingfisherSettings> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL
                    .fieldOf("debug")
                    .forGetter(KingfisherSettings::debug),
            Codec.BOOL
                    .fieldOf("copy_random_state")
                    .forGetter(KingfisherSettings::copyRandomState),
            SearchSettings.CODEC
                    .fieldOf("search")
                    .forGetter(KingfisherSettings::search),
            ActionGeneration.CODEC
                    .fieldOf("action_generation")
                    .forGetter(KingfisherSettings::actionGeneration),
            Codec.unboundedMap(Codec.STRING, Codec.DOUBLE)
                    .fieldOf("evaluation")
                    .forGetter(KingfisherSettings::evaluationWeights)
    ).apply(instance, KingfisherSettings::new));

    /**
     * Map.of yields an unmodifiable map, so callers must copy it before editing the weights of a
     * default settings object.
     */
    public static final Map<String, Double> DEFAULT_EVALUATION_WEIGHTS = Map.of(
            "pixelmon:resources", 5.0,
            "pixelmon:match_up", 3.0,
            "pixelmon:board_control", 2.0,
            "pixelmon:status", 2.0,
            "pixelmon:flexibility", 1.5,
            "pixelmon:risk", 1.0
    );

    public static KingfisherSettings defaultSettings() {
        return new KingfisherSettings(
                false,
                false,
                SearchSettings.DEFAULT,
                ActionGeneration.DEFAULT,
                DEFAULT_EVALUATION_WEIGHTS
        );
    }

}
