/*
 * Pairs an evaluator kind with the map codec that decodes it, so BattleEvaluator.CODEC can
 * dispatch on registered types; REGISTRY names their registry and STANDARD is the type for
 * StandardBattleEvaluator.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.type.StandardBattleEvaluator;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public record BattleEvaluatorType<T extends BattleEvaluator>(MapCodec<T> codec) {

    public static final ResourceKey<Registry<BattleEvaluatorType<? extends BattleEvaluator>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/evaluator"));

    public static final BattleEvaluatorType<StandardBattleEvaluator> STANDARD = new BattleEvaluatorType<>(StandardBattleEvaluator.CODEC);

}
