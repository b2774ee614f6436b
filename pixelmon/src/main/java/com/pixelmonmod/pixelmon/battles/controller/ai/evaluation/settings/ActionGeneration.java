/*
 * Holds the settings that shape which battle actions are generated, plus a memory mode, as an
 * immutable record that a codec reads from and writes to keyed data; DEFAULT gives a ready value
 * with every flag on.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.settings;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.battles.controller.ai.memory.mode.MemoryMode;

public record ActionGeneration(
        MemoryMode memoryMode,
        boolean considerSwitches,
        boolean checkForcedMoves,
        boolean checkImmediateTacticalOptions
) {

    /**
     * Decoding fails if any of the four keys is absent, since each uses fieldOf with no fallback;
     * the group order must match the record's component order for the constructor reference to
     * apply.
     */
    public static final Codec<ActionGeneration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            MemoryMode.CODEC
                    .fieldOf("memory_mode")
                    .forGetter(ActionGeneration::memoryMode),
            Codec.BOOL
                    .fieldOf("consider_switches")
                    .forGetter(ActionGeneration::considerSwitches),
            Codec.BOOL
                    .fieldOf("check_forced_moves")
                    .forGetter(ActionGeneration::checkForcedMoves),
            Codec.BOOL
                    .fieldOf("check_immediate_tactical_options")
                    .forGetter(ActionGeneration::checkImmediateTacticalOptions)
    ).apply(instance, ActionGeneration::new));

    public static final ActionGeneration DEFAULT = new ActionGeneration(
            MemoryMode.cheat(),
            true,
            true,
            true
    );

}
