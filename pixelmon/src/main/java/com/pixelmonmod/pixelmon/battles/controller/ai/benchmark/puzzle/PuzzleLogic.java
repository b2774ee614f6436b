/*
 * Contract for a puzzle's pass check: each implementation names its PuzzleType. CODEC reads that
 * type's registry name, then decodes the remaining fields with the type's map codec, and it is
 * built lazily so the registry is only looked up on first use.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.world.level.Level;

public interface PuzzleLogic {

    Codec<PuzzleLogic> CODEC  = Codec.lazyInitialized(() -> PixelmonRegistry.getPuzzleTypeRegistry().byNameCodec().dispatch(PuzzleLogic::type, PuzzleType::codec));

    PuzzleType<?> type();
    TestResult isValid(Level level, BattleAIPuzzle puzzle);
}
