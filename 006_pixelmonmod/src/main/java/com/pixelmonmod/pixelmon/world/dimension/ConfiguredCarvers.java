/*
 * Builds three configured carvers when the class loads. Each pairs a carver from
 * DimensionRegistration with a ProbabilityConfig and a pixelmon id, and passes them to
 * WorldGenRegistries.func_243664_a. Because get() is called on those holders, this class must load
 * after the carver registry event has filled them.
 */
package com.pixelmonmod.pixelmon.world.dimension;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.world.dimension.drowned.generator.DrownedWorldCaveCarver;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.generator.UltraSpaceCaveCarver;

import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.gen.carver.ConfiguredCarver;
import net.minecraft.world.gen.feature.ProbabilityConfig;

public class ConfiguredCarvers
{
	/**
	 * DESERT_CAVES and ULTRA_CAVES use the same ultra space carver and differ only in probability,
	 * 0.5 against 0.3.
	 */
	public static ConfiguredCarver<?> DESERT_CAVES = WorldGenRegistries.func_243664_a(WorldGenRegistries.field_243652_d, ResourceLocationHelper.of("pixelmon:desert_caves"), DimensionRegistration.ULTRA_SPACE_CARVER.get().func_242761_a(new ProbabilityConfig(0.5F)));
	public static ConfiguredCarver<?> ULTRA_CAVES = WorldGenRegistries.func_243664_a(WorldGenRegistries.field_243652_d, ResourceLocationHelper.of("pixelmon:ultra_caves"), DimensionRegistration.ULTRA_SPACE_CARVER.get().func_242761_a(new ProbabilityConfig(0.3F)));
	
	public static ConfiguredCarver<?> DROWNED_WORLD_CAVES = WorldGenRegistries.func_243664_a(WorldGenRegistries.field_243652_d, ResourceLocationHelper.of("pixelmon:drowned_world_caves"), DimensionRegistration.DROWNED_WORLD_CARVER.get().func_242761_a(new ProbabilityConfig(0.5F)));
}
