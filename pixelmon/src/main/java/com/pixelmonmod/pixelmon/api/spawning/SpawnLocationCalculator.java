package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.api.world.TimeSegment;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.api.world.WorldTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Finds where in a block collection something can spawn: a block with two free blocks on top of
 * it, inside the distance limits of the collection.
 */
public class SpawnLocationCalculator {
    /**
     * The parts of the day by tick of the day (0 is sunrise); a tick may be in several parts.
     */
    public static final List<TimeSegment> TIME_SEGMENTS = List.of(
            new TimeSegment(0, 999, List.of(WorldTime.DAWN, WorldTime.MORNING, WorldTime.DAY)),
            new TimeSegment(1000, 4999, List.of(WorldTime.MORNING, WorldTime.DAY)),
            new TimeSegment(5000, 6999, List.of(WorldTime.MIDDAY, WorldTime.DAY)),
            new TimeSegment(7000, 11499, List.of(WorldTime.AFTERNOON, WorldTime.DAY)),
            new TimeSegment(11500, 13499, List.of(WorldTime.DUSK)),
            new TimeSegment(13500, 16999, List.of(WorldTime.NIGHT)),
            new TimeSegment(17000, 18999, List.of(WorldTime.MIDNIGHT, WorldTime.NIGHT)),
            new TimeSegment(19000, 22999, List.of(WorldTime.NIGHT)),
            new TimeSegment(23000, 23999, List.of(WorldTime.DAWN)));

    public static List<WorldTime> timesAt(long dayTime) {
        int tick = (int) (dayTime % 24000L);
        List<WorldTime> times = new ArrayList<>();
        for (TimeSegment segment : TIME_SEGMENTS) {
            if (segment.fits(tick)) {
                times.addAll(segment.times());
            }
        }
        return times;
    }

    public List<SpawnLocation> calculateSpawnableLocations(BlockCollection collection) {
        List<SpawnLocation> locations = new ArrayList<>();
        List<WorldTime> times = timesAt(collection.world.getDayTime());
        for (int x = collection.minX; x <= collection.maxX; x++) {
            for (int z = collection.minZ; z <= collection.maxZ; z++) {
                if (!collection.inRange(x, z)) {
                    continue;
                }
                for (int y = collection.minY + 1; y <= collection.maxY - 1; y++) {
                    BlockState below = collection.getBlockState(x, y - 1, z);
                    if (below.isAir() || !collection.getBlockState(x, y, z).isAir() || !collection.getBlockState(x, y + 1, z).isAir()) {
                        continue;
                    }
                    locations.add(locationAt(collection.world, new BlockPos(x, y, z), times));
                }
            }
        }
        return locations;
    }

    /**
     * The spawn location at the position: its biome and the biome's tags, the structures reaching into its chunk, the given
     * parts of the day, the level's weather, and whether it sees the sky.
     */
    public static SpawnLocation locationAt(Level world, BlockPos pos, List<WorldTime> times) {
        Holder<Biome> biome = world.getBiome(pos);
        ResourceLocation biomeId = biome.unwrapKey().map(key -> key.location()).orElse(null);
        Set<ResourceLocation> biomeTags = biome.tags().map(tag -> tag.location()).collect(Collectors.toSet());
        Set<String> structures = world.getChunk(pos.getX() >> 4, pos.getZ() >> 4).getAllReferences().keySet().stream()
                .map(structure -> world.registryAccess().registryOrThrow(Registries.STRUCTURE).getKey(structure).toString()).collect(Collectors.toSet());
        WeatherType weather = world.isThundering() ? WeatherType.STORM : world.isRaining() ? WeatherType.RAIN : WeatherType.CLEAR;
        return new SpawnLocation(world, pos, biomeId, biomeTags, structures, times, weather, world.canSeeSky(pos));
    }
}
