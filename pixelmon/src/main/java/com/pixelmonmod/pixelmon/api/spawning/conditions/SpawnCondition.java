package com.pixelmonmod.pixelmon.api.spawning.conditions;

import com.pixelmonmod.pixelmon.api.spawning.SimplifiedSpawning;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.api.world.WorldTime;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.tags.TagEntry;

/**
 * What a spawn location must offer for a spawn to happen there. An empty list or a null bound
 * places no limit; a biome entry that is a tag matches every biome in that tag.
 */
public class SpawnCondition {
    public List<WorldTime> times = new ArrayList<>();
    public List<WeatherType> weathers = new ArrayList<>();
    public List<TagEntry> biomes = new ArrayList<>();
    public List<String> structures = new ArrayList<>();
    public List<String> dimensions = new ArrayList<>();
    public Integer minY;
    public Integer maxY;
    public Boolean seesSky;

    public boolean fits(SpawnLocation spawnLocation) {
        int y = spawnLocation.location.pos.getY();
        if (this.minY != null && y < this.minY) {
            return false;
        }
        if (this.maxY != null && y > this.maxY) {
            return false;
        }
        if (this.seesSky != null && this.seesSky != spawnLocation.seesSky) {
            return false;
        }
        if (!this.times.isEmpty() && this.times.stream().noneMatch(spawnLocation.times::contains)) {
            return false;
        }
        if (!this.weathers.isEmpty() && !this.weathers.contains(spawnLocation.weather)) {
            return false;
        }
        if (!this.dimensions.isEmpty() && !this.dimensions.contains(spawnLocation.location.world.dimension().location().toString())) {
            return false;
        }
        if (!this.structures.isEmpty() && this.structures.stream().noneMatch(spawnLocation.structures::contains)) {
            return false;
        }
        return this.biomes.isEmpty() || this.biomes.stream().anyMatch(entry -> entry.isTag()
                ? spawnLocation.biomeTags.contains(entry.getId())
                : entry.getId().equals(spawnLocation.biome));
    }

    /**
     * Writes this condition into the simplified form shown in the Pokédex.
     */
    public void appendTo(SimplifiedSpawning.Builder builder) {
        builder.minY(this.minY).maxY(this.maxY).times(this.times).weathers(this.weathers).biomes(this.biomes).structures(this.structures);
    }
}
