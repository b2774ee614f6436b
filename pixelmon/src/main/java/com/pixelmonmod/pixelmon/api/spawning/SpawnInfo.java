package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.api.spawning.conditions.LocationType;
import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a spawn set: how likely it is (rarity is its weight against the other spawns that
 * fit a location), where it may happen (condition), where it may not (anticondition) and the
 * location types it is limited to (none: any).
 */
public abstract class SpawnInfo {
    public float rarity;
    public SpawnCondition condition = new SpawnCondition();
    public SpawnCondition anticondition;
    public SpawnSet set;
    public List<LocationType> locationTypes = new ArrayList<>();

    public boolean fits(AbstractSpawner spawner, SpawnLocation spawnLocation) {
        if (this.rarity <= 0) {
            return false;
        }
        if (!this.locationTypes.isEmpty() && this.locationTypes.stream().noneMatch(spawnLocation.types::contains)) {
            return false;
        }
        if (this.condition != null && !this.condition.fits(spawnLocation)) {
            return false;
        }
        return this.anticondition == null || !this.anticondition.fits(spawnLocation);
    }

    /**
     * The rarity of this entry at the location, as weighed against the others that fit there.
     */
    public float getAdjustedRarity(SpawnLocation spawnLocation) {
        return this.rarity;
    }

    /**
     * The spawn this entry makes at the given location.
     */
    public abstract SpawnAction<?> construct(AbstractSpawner spawner, SpawnLocation spawnLocation);

    /**
     * The places and times this spawn happens, in the simplified form the Pokédex shows.
     */
    public SimplifiedSpawning getDisplayedSpawning() {
        SimplifiedSpawning.Builder builder = SimplifiedSpawning.builder();
        if (this.condition != null) {
            this.condition.appendTo(builder);
        }
        return builder.build();
    }
}
