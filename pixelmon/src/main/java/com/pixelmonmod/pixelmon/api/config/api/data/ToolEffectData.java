package com.pixelmonmod.pixelmon.api.config.api.data;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;

import net.minecraft.resources.ResourceLocation;

/**
 * The potion effect an evolution stone tool gives, as written in the item config: the effect's id,
 * the lowest and highest amplifier, how long it lasts (ticks) and the cooldown before it can be
 * given again (seconds).
 */
@ConfigSerializable
public record ToolEffectData(ResourceLocation effect, int minAmplifier, int maxAmplifier, int duration, int cooldown) {
}
