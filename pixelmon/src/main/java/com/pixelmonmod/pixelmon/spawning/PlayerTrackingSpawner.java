package com.pixelmonmod.pixelmon.spawning;

import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocationCalculator;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * A spawner that follows one player (it is named after the player) and spawns in the slice of
 * the world around them: every few ticks, while fewer than its capacity of what it spawned are
 * near the player, it picks one spawn by rarity among the entries that fit the free locations of
 * the slice.
 */
public class PlayerTrackingSpawner extends AbstractSpawner {
    public int horizontalSliceRadius = 10;
    public int verticalSliceRadius = 5;
    public final SpawnLocationCalculator spawnLocationCalculator = new SpawnLocationCalculator();
    /** No spawn closer to the player than this (horizontally). */
    public int minDistFromCentre = 5;
    public int ticksBetweenPasses = 20;
    /** How many of its spawns may be near the player at once. */
    public int capacity = 6;
    private int ticksUntilPass;

    public PlayerTrackingSpawner(String playerName) {
        super(playerName);
    }

    /**
     * The tracked player's tick: a pass works out the spawn locations in the slice and spawns, on the
     * server thread (the slice is small, and the world is read where it is changed).
     */
    public void onTick(MinecraftServer server) {
        if (--this.ticksUntilPass > 0) {
            return;
        }
        this.ticksUntilPass = this.ticksBetweenPasses;
        ServerPlayer player = server.getPlayerList().getPlayerByName(this.name);
        if (player == null || player.isSpectator() || this.spawnedTracker.countNear(player, 2 * this.horizontalSliceRadius) >= this.capacity) {
            return;
        }
        this.getTrackedBlockCollection(player, 0.0F, 0.0F, this.horizontalSliceRadius, this.verticalSliceRadius, this.minDistFromCentre, this.horizontalSliceRadius)
                .thenAccept(collection -> {
                    WeightedSet<Pair<SpawnInfo, SpawnLocation>> possibleSpawns = WeightedSet.newWeightedSet();
                    for (SpawnLocation spawnLocation : this.spawnLocationCalculator.calculateSpawnableLocations(collection)) {
                        for (SpawnInfo spawn : this.getSuitableSpawns(spawnLocation)) {
                            possibleSpawns.add(spawn.rarity, Pair.of(spawn, spawnLocation));
                        }
                    }
                    if (!possibleSpawns.isEffectivelyEmpty()) {
                        Pair<SpawnInfo, SpawnLocation> chosen = possibleSpawns.get();
                        chosen.getFirst().construct(this, chosen.getSecond()).doSpawn();
                    }
                });
    }
}
