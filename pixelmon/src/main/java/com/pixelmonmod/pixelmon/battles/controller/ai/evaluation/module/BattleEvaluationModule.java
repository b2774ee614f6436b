/*
 * Contract for battle evaluation modules: each names its BattleEvaluationModuleType and scores a
 * BattleEvaluationContext as a double.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluationContext;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

public interface BattleEvaluationModule {
    /**
     * Picks the concrete codec from the type's registry name, and is lazy, so the registry is read
     * only on first use.
     */
    Codec<BattleEvaluationModule> CODEC = Codec.lazyInitialized(
            () -> PixelmonRegistry.getBattleEvaluationModuleTypeRegistry()
                    .byNameCodec()
                    .dispatch(BattleEvaluationModule::type, BattleEvaluationModuleType::codec)
    );

    BattleEvaluationModuleType<?> type();

    default String key() {
        return PixelmonRegistry.getBattleEvaluationModuleTypeRegistry()
                .getKey(this.type())
                .toString();
    }

    double evaluate(BattleEvaluationContext ctx);
}
