package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;

/**
 * One entry of a spawn set: how likely it is (rarity is its weight against the other spawns that
 * fit a location), where it may happen (condition) and where it may not (anticondition).
 */
public abstract class SpawnInfo {
    public float rarity;
    public SpawnCondition condition = new SpawnCondition();
    public SpawnCondition anticondition;
    public SpawnSet set;

    public boolean fits(AbstractSpawner spawner, SpawnLocation spawnLocation) {
        if (this.rarity <= 0) {
            return false;
        }
        if (this.condition != null && !this.condition.fits(spawnLocation)) {
            return false;
        }
        return this.anticondition == null || !this.anticondition.fits(spawnLocation);
    }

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
