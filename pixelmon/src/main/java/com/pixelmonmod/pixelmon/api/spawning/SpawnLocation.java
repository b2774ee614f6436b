package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.api.spawning.conditions.LocationType;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.api.world.WorldTime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * One place a spawn could happen, with what a spawner saw there: the biome and its tags, the
 * structures the block lies in, the parts of the day it is now, the weather and whether it sees the sky, and the location types it counts as.
 */
public class SpawnLocation {
    public final Location location;
    public final ResourceLocation biome;
    public final Set<ResourceLocation> biomeTags;
    public final Set<String> structures;
    public final List<WorldTime> times;
    public final WeatherType weather;
    public final boolean seesSky;
    public final Set<LocationType> types = new HashSet<>();

    public SpawnLocation(Level world, BlockPos pos, ResourceLocation biome, Set<ResourceLocation> biomeTags, Set<String> structures, List<WorldTime> times, WeatherType weather, boolean seesSky) {
        this.location = new Location(world, pos);
        this.biome = biome;
        this.biomeTags = biomeTags;
        this.structures = structures;
        this.times = times;
        this.weather = weather;
        this.seesSky = seesSky;
    }

    public static class Location {
        public final Level world;
        public final BlockPos pos;

        public Location(Level world, BlockPos pos) {
            this.world = world;
            this.pos = pos;
        }
    }
}
