package com.pixelmonmod.pixelmon.spawning;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocationCalculator;

/**
 * A spawner that follows one player (it is named after the player) and spawns in the slice of
 * the world around them.
 */
public class PlayerTrackingSpawner extends AbstractSpawner {
    public int horizontalSliceRadius = 10;
    public int verticalSliceRadius = 5;
    public final SpawnLocationCalculator spawnLocationCalculator = new SpawnLocationCalculator();

    public PlayerTrackingSpawner(String playerName) {
        super(playerName);
    }
}
