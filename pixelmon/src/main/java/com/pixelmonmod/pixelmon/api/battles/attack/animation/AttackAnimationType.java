/*
 * Registry entry for attack animation logic: each entry holds the map codec that
 * AttackAnimationLogic's dispatch codec uses to read and write that type's fields.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public record AttackAnimationType<T extends AttackAnimationLogic>(MapCodec<T> codec) {

    public static final ResourceKey<Registry<AttackAnimationType<?>>> REGISTRY =
            ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/attack/animation"));

}
