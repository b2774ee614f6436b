/*
 * Evaluators turn a battle context into component scores. CODEC reads the type by registry name
 * and decodes the rest with that type's codec, looking up the registry on first use.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

public interface BattleEvaluator {

    Codec<BattleEvaluator> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getBattleEvaluatorRegistry().byNameCodec().dispatch(BattleEvaluator::type, BattleEvaluatorType::codec));

    BattleEvaluatorType<? extends BattleEvaluator> type();

    BattleEvaluationResult evaluate(BattleEvaluationContext context);

}
