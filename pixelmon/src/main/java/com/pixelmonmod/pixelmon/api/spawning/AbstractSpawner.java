package com.pixelmonmod.pixelmon.api.spawning;

import java.util.ArrayList;
import java.util.List;

/**
 * Something that spawns from a list of spawn sets; the coordinator finds it by its name.
 */
public abstract class AbstractSpawner {
    public final String name;
    public final List<SpawnSet> spawnSets = new ArrayList<>();
    public final List<SpawnerTweak> tweaks = new ArrayList<>();
    public final SpawnedTracker spawnedTracker = new SpawnedTracker();

    public AbstractSpawner(String name) {
        this.name = name;
    }

    /**
     * Every entry of this spawner's sets that may spawn at the given location.
     */
    public List<SpawnInfo> getSuitableSpawns(SpawnLocation spawnLocation) {
        List<SpawnInfo> suitable = new ArrayList<>();
        for (SpawnSet set : this.spawnSets) {
            for (SpawnInfo spawnInfo : set) {
                if (spawnInfo.fits(this, spawnLocation)) {
                    suitable.add(spawnInfo);
                }
            }
        }
        return suitable;
    }
}
