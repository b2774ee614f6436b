package com.pixelmonmod.pixelmon.init.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's status effects.
 */
public class EffectRegistration {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, "pixelmon");

    /**
     * Given by an avoidance incense. It does nothing by itself: NPCs check for it and leave a
     * player who has it alone.
     */
    public static final DeferredHolder<MobEffect, MobEffect> AVOIDANCE = EFFECTS.register("avoidance", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xC8A2C8) {
    });
}
