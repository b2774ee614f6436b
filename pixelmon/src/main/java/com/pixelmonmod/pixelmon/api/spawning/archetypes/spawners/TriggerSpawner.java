package com.pixelmonmod.pixelmon.api.spawning.archetypes.spawners;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;

/**
 * A spawner that spawns only when something triggers it (for example a curry or a block being
 * used), from its own spawn sets.
 */
public class TriggerSpawner extends AbstractSpawner {
    public TriggerSpawner(String name) {
        super(name);
    }
}
