/*
 * Holds a biome and an optional location type for JEI spawner display.
 */
package com.pixelmonmod.pixelmon.support.jei.ingredient;

import com.pixelmonmod.pixelmon.api.spawning.conditions.LocationType;

import net.minecraft.world.level.biome.Biome;

import org.jetbrains.annotations.Nullable;

public record SpawnerLootInfo(Biome biome, @Nullable LocationType location) {
}
