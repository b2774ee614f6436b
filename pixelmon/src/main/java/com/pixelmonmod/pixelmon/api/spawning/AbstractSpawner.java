package com.pixelmonmod.pixelmon.api.spawning;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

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

    /**
     * Copies the blocks around the entity, the box moved ahead along its motion by the track
     * factors. The copy is made now, on the calling (server) thread; the spawn locations are
     * worked out from it later on another.
     */
    public CompletableFuture<BlockCollection> getTrackedBlockCollection(Entity entity, float horizontalTrackFactor, float verticalTrackFactor, int horizontalSliceRadius, int verticalSliceRadius, int minDistFromCentre, int maxDistFromCentre) {
        Vec3 motion = entity.getDeltaMovement();
        BlockPos centre = entity.blockPosition().offset((int) (motion.x * horizontalTrackFactor), (int) (motion.y * verticalTrackFactor), (int) (motion.z * horizontalTrackFactor));
        return CompletableFuture.completedFuture(new BlockCollection(entity.level(), centre, horizontalSliceRadius, verticalSliceRadius, minDistFromCentre, maxDistFromCentre));
    }
}
