package com.pixelmonmod.pixelmon.battles.controller.ai;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * A kind of battle AI and the codec its settings are read with; kinds are registered under
 * "battle/ai_type".
 */
public record BattleAIType<T extends BattleAIBase>(MapCodec<T> codec) {

    public static final ResourceKey<Registry<BattleAIType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/ai_type"));
}
