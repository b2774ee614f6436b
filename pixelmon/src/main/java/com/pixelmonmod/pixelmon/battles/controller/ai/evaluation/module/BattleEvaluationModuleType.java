/*
 * Links each evaluation module record to the MapCodec that reads and writes it.
 * BattleEvaluationModule.CODEC resolves a type by its name in the registry keyed by REGISTRY and
 * hands the remaining fields to that type's codec. Each module's type() returns one of the
 * constants here, so encoding can find the matching codec.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type.BoardControlEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type.FlexibilityEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type.MatchUpEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type.ResourceEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type.RiskEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type.StatusEvaluationModule;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public record BattleEvaluationModuleType<T extends BattleEvaluationModule>(
        MapCodec<T> codec
) {
    /**
     * Key of the registry that holds these types; its entries' names are what the dispatch codec
     * writes and reads.
     */
    public static final ResourceKey<Registry<BattleEvaluationModuleType<?>>> REGISTRY =
            ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/evaluator_module"));

    /**
     * Each constant is what the matching module's type() returns, and key() and encoding look it
     * up in the registry to find its name.
     */
    public static final BattleEvaluationModuleType<ResourceEvaluationModule> RESOURCES =
            new BattleEvaluationModuleType<>(ResourceEvaluationModule.CODEC);

    public static final BattleEvaluationModuleType<MatchUpEvaluationModule> MATCH_UP =
            new BattleEvaluationModuleType<>(MatchUpEvaluationModule.CODEC);

    public static final BattleEvaluationModuleType<StatusEvaluationModule> STATUS =
            new BattleEvaluationModuleType<>(StatusEvaluationModule.CODEC);

    public static final BattleEvaluationModuleType<BoardControlEvaluationModule> BOARD_CONTROL =
            new BattleEvaluationModuleType<>(BoardControlEvaluationModule.CODEC);

    public static final BattleEvaluationModuleType<FlexibilityEvaluationModule> FLEXIBILITY =
            new BattleEvaluationModuleType<>(FlexibilityEvaluationModule.CODEC);

    public static final BattleEvaluationModuleType<RiskEvaluationModule> RISK =
            new BattleEvaluationModuleType<>(RiskEvaluationModule.CODEC);
}
