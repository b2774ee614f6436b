package com.pixelmonmod.pixelmon.api.pokemon.species.spawn;

/**
 * A form's spawning facts: its level range in the wild and the experience it gives when defeated.
 */
public class SpawnData {

    protected int baseExp;
    protected int spawnLevel = 1;
    protected int spawnLevelRange;

    public SpawnData(int baseExp, int spawnLevel, int spawnLevelRange) {
        this.baseExp = baseExp;
        this.spawnLevel = spawnLevel;
        this.spawnLevelRange = spawnLevelRange;
    }

    public int getBaseExp() {
        return this.baseExp;
    }

    public int getSpawnLevel() {
        return this.spawnLevel;
    }

    public int getSpawnLevelRange() {
        return this.spawnLevelRange;
    }
}
