/*
 * Pairs each kind of puzzle logic with the map codec that decodes it, so PuzzleLogic.CODEC can
 * dispatch on a registered PuzzleType.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle.type.CorrectMoveChoicePuzzleLogic;
import com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle.type.CorrectSwitchChoicePuzzleLogic;
import com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle.type.PreferredMovePuzzleLogic;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public record PuzzleType<T extends PuzzleLogic>(MapCodec<T> codec) {
    /**
     * Registry key for puzzle types; names in this registry are what the dispatching codec writes
     * and reads as the type field.
     */
    public static final ResourceKey<Registry<PuzzleType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/ai/benchmark/puzzle_type"));

    /**
     * Returned by CorrectMoveChoicePuzzleLogic.type(), so encoding a move puzzle dispatches
     * through this instance.
     */
    public static final PuzzleType<CorrectMoveChoicePuzzleLogic> MOVE_PUZZLE = new PuzzleType<>(CorrectMoveChoicePuzzleLogic.CODEC);

    public static final PuzzleType<CorrectSwitchChoicePuzzleLogic> SWITCH_PUZZLE = new PuzzleType<>(CorrectSwitchChoicePuzzleLogic.CODEC);

    public static final PuzzleType<PreferredMovePuzzleLogic> PREFERRED_MOVE_PUZZLE = new PuzzleType<>(PreferredMovePuzzleLogic.CODEC);

}
