/*
 * Checks which spawn infos a spawner offers for a hand-built location. An info must have its
 * condition hold, its anticondition fail, all its location types present and a rarity above zero.
 * One info is changed step by step through the whole test, so each assertion depends on the
 * changes before it. The info's displayed summary is checked last.
 */
package com.pixelmonmod.pixelmon.api.spawning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.items.SpawnInfoItem;
import com.pixelmonmod.pixelmon.api.spawning.conditions.LocationType;
import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.api.world.WorldTime;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagEntry;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class SpawnRuleTest {
    private static final ResourceLocation FOREST = ResourceLocation.withDefaultNamespace("forest");
    private static final ResourceLocation IS_FOREST = ResourceLocation.withDefaultNamespace("is_forest");

    /**
     * Builds a location at (0, y, 0) with the given biome, biome tags and weather, no location
     * types, and DAY and MIDDAY as its times.
     */
    private static SpawnLocation at(int y, ResourceLocation biome, Set<ResourceLocation> tags, WeatherType weather) {
        return new SpawnLocation(null, new BlockPos(0, y, 0), biome, tags, Set.of(), List.of(WorldTime.DAY, WorldTime.MIDDAY), weather, true);
    }

    @Test
    void aSpawnFitsOnlyWhereItsConditionHoldsAndItsAnticonditionFails() {
        SpawnInfo info = new SpawnInfoItem(ItemStack.EMPTY);
        info.rarity = 10;
        // The biome rule names a tag, so a location matches through its tag set, not its biome
        // name.
        info.condition.biomes.add(TagEntry.tag(IS_FOREST));
        info.condition.times.add(WorldTime.DAY);
        info.condition.maxY = 100;
        info.anticondition = new SpawnCondition();
        info.anticondition.weathers.add(WeatherType.STORM);
        // An empty anonymous subclass gives a plain spawner, here holding one set with the one
        // info.
        AbstractSpawner spawner = new AbstractSpawner("Steve") {};
        spawner.spawnSets.add(new SpawnSet("forest").add(info));

        assertEquals(List.of(info), spawner.getSuitableSpawns(at(64, FOREST, Set.of(IS_FOREST), WeatherType.CLEAR)));
        // Storm matches the anticondition, so the spawn is excluded.
        assertTrue(spawner.getSuitableSpawns(at(64, FOREST, Set.of(IS_FOREST), WeatherType.STORM)).isEmpty());
        // y 101 is above maxY 100.
        assertTrue(spawner.getSuitableSpawns(at(101, FOREST, Set.of(IS_FOREST), WeatherType.CLEAR)).isEmpty());
        // The desert location has no forest tag.
        assertTrue(spawner.getSuitableSpawns(at(64, ResourceLocation.withDefaultNamespace("desert"), Set.of(), WeatherType.CLEAR)).isEmpty());
        SpawnLocation curry = at(64, FOREST, Set.of(IS_FOREST), WeatherType.CLEAR);
        curry.types.add(LocationType.CURRY);
        // Requiring CURRY_SPICY while the location has only CURRY fails. Once both types are
        // present, the info fits again.
        info.locationTypes.add(LocationType.CURRY_SPICY);
        assertTrue(spawner.getSuitableSpawns(curry).isEmpty());
        curry.types.add(LocationType.CURRY_SPICY);
        assertEquals(List.of(info), spawner.getSuitableSpawns(curry));
        // Rarity 0 removes the info even where every condition holds.
        info.rarity = 0;
        assertTrue(spawner.getSuitableSpawns(at(64, FOREST, Set.of(IS_FOREST), WeatherType.CLEAR)).isEmpty());

        // The summary copies maxY, the biome entries and the times from the condition.
        SimplifiedSpawning shown = info.getDisplayedSpawning();
        assertEquals(OptionalInt.of(100), shown.maxY());
        assertEquals(List.of(TagEntry.tag(IS_FOREST)), shown.biomes());
        assertEquals(List.of(WorldTime.DAY), shown.times());
    }
}
