package com.pixelmonmod.pixelmon.api.spawning;

/**
 * A change a spawner makes to every spawn before it is placed (for example its level).
 */
public interface SpawnerTweak {
    void doTweak(AbstractSpawner spawner, SpawnAction<?> action);
}
